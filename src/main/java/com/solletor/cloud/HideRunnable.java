/*
 * Detaches the entry's WebView from the layout and clears its shown flag; with remove set it also
 * disposes the WebView and drops the entry from the registry.
 */
package com.solletor.cloud;

public class HideRunnable implements Runnable
{
	private int id = 0;
	private boolean remove = false;

	public HideRunnable(int id, boolean remove) {
		this.id = id;
		this.remove = remove;
	}

	public void run()
	{
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		if (web != null)
		{
			WebViewManager.GetInstance().Remove(web.getWebView());
			web.setShow(false);
			if (remove)
			{
				web.Dispose();
				WebViewManager.GetInstance().Remove(web);
			}
		}
	}
}
