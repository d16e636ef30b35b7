/*
 * Positions and shows the web view registered under this runnable's id, creating and configuring
 * it the first time. run asks the WebViewManager singleton to create its layout, then looks up the
 * WebViewEx entry for the id. If the entry holds no WebView yet, a new one is built on the
 * manager's current activity and stored back into the entry. It is then attached if hidden, sized
 * and pointed at the stored URL, and given a client that forwards page events to the manager
 * tagged with the id. If a WebView already exists, it is reattached when hidden, resized, reloaded
 * and reconfigured, and both paths end by marking the entry shown.
 */
package com.solletor.cloud;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class DisplayRunnable implements Runnable
{  
	/**
	 * The id is the key passed to WebViewManager.Find and to every forwarded page event. x and y
	 * become the left and top margins, and width and height the layout size. Each is truncated by
	 * an int cast, so 10.7f gives 10 pixels.
	 */
	private int id = 0;
	private float x = 0.0f;
	private float y = 0.0f;
	private float width = 0.0f;
	private float height = 0.0f;
	private boolean fit = false;
	
	public DisplayRunnable(int id ,float x ,float y, float width, float height, boolean fit) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.fit = fit;
	}
	  
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    public void run() 
    {
    	WebViewManager.GetInstance().CreateLayout();
		WebViewEx web = WebViewManager.GetInstance().Find(this.id);
		// An unknown id does nothing at all: no view is created and the show flag is not touched.
		if (web != null)
		{
			WebView w = web.getWebView();
			if (w == null)
			{
				final WebView webView = new WebView(WebViewManager.GetInstance().getCurrentActive());
				// removeJavascriptInterface exists only from API level 11, so the version gate
				// keeps older releases from calling it; on those releases the named bridges stay
				// in place.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					webView.removeJavascriptInterface("searchBoxJavaBridge_");
					webView.removeJavascriptInterface("accessibility");
					webView.removeJavascriptInterface("accessibilityTraversal");
				}
				// The view is stored in the entry before anything else, so any later run for this
				// id takes the else branch and reuses it.
				web.setWebView(webView);
		    	
		    	// A view that already has a parent cannot be added again without an exception, so
		    	// attaching is skipped when the entry is flagged shown.
		    	if (!web.isShow())
		    	{
		    		WebViewManager.GetInstance().AddView(webView);
		    	}
		    	
		    	// The cast requires the view to carry LinearLayout params, which it gets once
		    	// added to a LinearLayout parent.
		    	LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)webView.getLayoutParams();
		    	linearParams.leftMargin = (int)this.x;
		    	linearParams.topMargin = (int)this.y;
		    	linearParams.width = (int)this.width;
		    	linearParams.height = (int)this.height;
		    	webView.setLayoutParams(linearParams);
		    	
		    	// In this first-use path an empty stored URL means nothing is loaded; the reuse
		    	// path below loads unconditionally.
		    	if (web.getUrl().length() != 0){
					webView.loadUrl(web.getUrl());
				}
		    	webView.getSettings().setAppCacheEnabled(false);
		    	webView.getSettings().setJavaScriptEnabled(true);
		    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		    	webView.getSettings().setSupportZoom(true);
		    	webView.getSettings().setBuiltInZoomControls(true);
		    	webView.getSettings().setUseWideViewPort(true);
		    	webView.getSettings().setLoadWithOverviewMode(true);
		    	webView.getSettings().setDomStorageEnabled(true);
		    	// Returning false from shouldOverrideUrlLoading keeps every navigation inside this
		    	// WebView. Each callback reads DisplayRunnable.this.id when the event fires, not
		    	// when the client is made, so a later setId changes which id the manager is told
		    	// about.
		    	webView.setWebViewClient(new WebViewClient(){
		    		@Override  
				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return false;
		    		}
		    		@Override  
				    public void onPageFinished(WebView view, String url) {
		    			WebViewManager.GetInstance().OnPageFinished(DisplayRunnable.this.id, url);
		    		}
		    		@Override  
				    public void onScaleChanged (WebView view, float oldScale, float newScale) {
		    			WebViewManager.GetInstance().onScaleChange(DisplayRunnable.this.id, oldScale, newScale);
		    		}
		    		@Override  
				    public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
		    			WebViewManager.GetInstance().onReceivedError(DisplayRunnable.this.id, errorCode, description, failingUrl);
		    		}
		    		@Override  
				    public void onPageStarted (WebView view, String url, Bitmap favicon) {
		    			WebViewManager.GetInstance().onPageStart(DisplayRunnable.this.id, url);
		    		}
		    	});
			}
			else
			{				
		    	if (!web.isShow())
		    	{
		    		WebViewManager.GetInstance().AddView(w);
		    	}
		    	
		    	LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)w.getLayoutParams();
		    	linearParams.leftMargin = (int)this.x;
		    	linearParams.topMargin = (int)this.y;
		    	linearParams.width = (int)this.width;
		    	linearParams.height = (int)this.height;
		    	w.setLayoutParams(linearParams);
		    	w.loadUrl(web.getUrl());
		    	
		    	// A transparent background and LOAD_NO_CACHE are applied only when an existing
		    	// view is reused, not when a view is first created.
		    	w.setBackgroundColor(Color.TRANSPARENT);
		    	w.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		    	w.getSettings().setAppCacheEnabled(false);
		    	w.getSettings().setJavaScriptEnabled(true);
		    	w.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		    	w.getSettings().setSupportZoom(true);
		    	w.getSettings().setBuiltInZoomControls(true);
		    	w.getSettings().setUseWideViewPort(true);
		    	w.getSettings().setLoadWithOverviewMode(true);
		    	w.getSettings().setDomStorageEnabled(true);
			}
			// Set after both branches, so the next run on this id skips AddView.
			web.setShow(true);
		}
    }

	public int getId() {
		return id;
	}

	/**
	 * Changes the entry the next run looks up, and also the id reported by any client this
	 * runnable already installed.
	 */
	public void setId(int id) {
		this.id = id;
	}
}
