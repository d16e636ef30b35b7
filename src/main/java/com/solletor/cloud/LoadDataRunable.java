/*
 * Loads the given data into the entry's WebView with its MIME type and encoding.
 */
package com.solletor.cloud;

public class LoadDataRunable implements Runnable
{
	private int id = 0;
	private String data = "";
	private String mimeType = "";
	private String encoding = "";

	public LoadDataRunable(int id, String data, String mimeType, String encoding) {
		this.id = id;
		this.data = data;
		this.mimeType = mimeType;
		this.encoding = encoding;
	}

	public void run()
	{
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		if (web != null && web.getWebView() != null)
			web.getWebView().loadData(data, mimeType, encoding);
	}
}
