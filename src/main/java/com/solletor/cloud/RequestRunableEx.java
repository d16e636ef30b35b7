/*
 * Stores the url on the entry, so that showing it loads the url, and loads it at once when the
 * entry already has a WebView.
 */
package com.solletor.cloud;

import android.webkit.WebView;

public class RequestRunableEx implements Runnable
{
	private int id = 0;
	private String url = "";

	public RequestRunableEx(int id, String url) {
		this.id = id;
		this.url = url;
	}

	public void run()
	{
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		if (web != null)
		{
			web.setUrl(url);
			WebView w = web.getWebView();
			if (w != null)
				w.loadUrl(url);
		}
	}
}
