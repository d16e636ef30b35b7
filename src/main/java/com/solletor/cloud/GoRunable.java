/*
 * Moves the entry's WebView through its history: type 1 goes back, type 2 forward.
 */
package com.solletor.cloud;

public class GoRunable implements Runnable
{
	private int id = 0;
	private int type = 0;

	public GoRunable(int id, int type) {
		this.id = id;
		this.type = type;
	}

	public void run()
	{
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		if (web != null)
		{
			if (type == 1)
				web.go_back();
			else if (type == 2)
				web.go_forward();
		}
	}
}
