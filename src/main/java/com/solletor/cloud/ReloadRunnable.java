/*
 * Reloads the entry's WebView.
 */
package com.solletor.cloud;

public class ReloadRunnable implements Runnable
{
	private int id = 0;

	public ReloadRunnable(int id) {
		this.id = id;
	}

	public void run()
	{
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		// Does nothing when the id is not registered or the entry has no WebView yet.
		if (web != null && web.getWebView() != null)
			web.getWebView().reload();
	}
}
