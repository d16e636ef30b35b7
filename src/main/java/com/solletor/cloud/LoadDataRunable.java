/*
 * Loads the given data into the entry's WebView with its base url, MIME type and encoding.
 */
package com.solletor.cloud;

public class LoadDataRunable implements Runnable
{
	private int id = 0;
	private String data = "";
	private String url = "";
	private String mimeType = "";
	private String encoding = "";

	public LoadDataRunable(int id, String data, String url, String mimeType, String encoding) {
		this.id = id;
		this.data = data;
		this.url = url;
		this.mimeType = mimeType;
		this.encoding = encoding;
	}

	public void run()
	{
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		if (web != null && web.getWebView() != null)
			web.getWebView().loadDataWithBaseURL(url, data, mimeType, encoding, null);
	}
}
