/*
 * Holds per-id settings and helpers for a WebView that is attached later through setWebView. Cache
 * mode and the loading-overlay flag may be set before or after attaching. setWebView applies the
 * stored cache mode and installs a new chrome client, and setCacheMode pushes any change to a view
 * that is already attached. The loading overlay is built on first use by showLoading and hidden by
 * hideLoading. Navigation and history queries go to the WebView and give false when none is
 * attached.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebViewEx {
	public static final String JS_NAME = "engine";
	private boolean isShowLoading = false;
    /**
     * This default applies until setCacheMode changes it. setWebView applies it to each newly
     * attached view.
     */
    private int cacheMode = WebSettings.LOAD_NO_CACHE;
    private boolean enableJsCall = false;

	private WebChromeClientEx webChromeClientEx = null;
	private WebView webView = null;
    
	private RelativeLayout loadingLayout = null;

	private boolean isShow = false;
	
	private Activity active = null;
	private int id = 0;
	private boolean canGoBack = false;
	private boolean canGoForward = false;
	private String url = "";// 保存的要浏览的URL

    public WebViewEx(Activity active, int id){
    	this.active = active;
    	this.id = id;
    }

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Every non-null view gets a new chrome client, so activity results go to the one for the
	 * latest view. Passing null clears the view but leaves the previous client in the field.
	 */
	public void setWebView(WebView webView) {
		this.webView = webView;
		if(webView != null){
			webChromeClientEx = new WebChromeClientEx(active, 18880);
			this.webView.setWebChromeClient(webChromeClientEx);
	        webView.getSettings().setCacheMode(cacheMode);
			Log.d("web", "setCacheMode  " + cacheMode);
			setJsCallEnable(enableJsCall);
		}
	}

    /**
     * While enabled, an attached view carries a WebViewJavaScript for this id under JS_NAME, so a
     * page reaches the engine through window.engine.js_call; disabling removes it.
     */
    public void setJsCallEnable(boolean enable){
    	enableJsCall = enable;
    	if(webView != null){
    		if(enable)
    			webView.addJavascriptInterface(new WebViewJavaScript(id), JS_NAME);
    		else
    			webView.removeJavascriptInterface(JS_NAME);
    	}
    }
    /**
     * 0 selects LOAD_DEFAULT; every other value, negatives included, selects LOAD_NO_CACHE.
     */
    public void setCacheMode(int mode){
		if(mode == 0){
    		cacheMode = WebSettings.LOAD_DEFAULT;
		}else{
    		cacheMode = WebSettings.LOAD_NO_CACHE;
		}
		if(webView != null){
	        webView.getSettings().setCacheMode(cacheMode);
		}
    }
    
    /**
     * The overlay fills the WebView and centres a 150-by-150-pixel spinner. It starts invisible
     * and is added to the view only when one is attached.
     */
    private void addLoadingBar(){
    	loadingLayout = new RelativeLayout(active);
    	//创建一个ProgressBar
    	ProgressBar loadingBar = new ProgressBar(active);
        RelativeLayout.LayoutParams loadingLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams loadingBarParam = new RelativeLayout.LayoutParams(150, 150);
        loadingBarParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        loadingLayout.addView(loadingBar,loadingBarParam);
        loadingLayout.setVisibility(View.INVISIBLE);
        
        if(webView != null)
            webView.addView(loadingLayout,loadingLayoutParam);
    }
    
    public void setShowLoading(boolean isShow){
    	isShowLoading = isShow;
    }
    /**
     * Acts only after setShowLoading(true); otherwise the overlay is neither built nor shown.
     */
    public void showLoading(){
    	if (isShowLoading){
    		if (loadingLayout == null){
    			addLoadingBar();    			
    		}
    		//显示
    		loadingLayout.setVisibility(View.VISIBLE);
    	}
    }
    /**
     * Hides the overlay whenever one exists, even if showing has since been disabled.
     */
    public void hideLoading(){
    	if (loadingLayout != null){
    		loadingLayout.setVisibility(View.INVISIBLE);
    	}
    }
    
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
    	if(webChromeClientEx != null)
    		webChromeClientEx.onActivityResult(requestCode, resultCode, intent);		
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public Activity getActive() {
		return active;
	}

	public void setActive(Activity active) {
		this.active = active;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	// 让WebView退回上一页面
	public boolean go_back() {
		// Returns true whenever a view is attached, even when there is no history to move through.
		// go_forward behaves the same way.
		if (webView != null) {
			webView.goBack();
			return true;
		}
		return false;
	}

	// 让WebView跳到下一页面
	public boolean go_forward() {
		if (webView != null) {
			webView.goForward();
			return true;
		}
		return false;
	}

	/**
	 * Asks the live WebView rather than a stored flag, so the answer always matches the view's
	 * current history.
	 */
	public boolean isCanGoBack() {
		return webView != null && webView.canGoBack();
	}

	public void setCanGoBack(boolean canGoBack) {
		this.canGoBack = canGoBack;
	}
	public boolean isCanGoForward() {
		return webView != null && webView.canGoForward();
	}

	public void setCanGoForward(boolean canGoForward) {
		this.canGoForward = canGoForward;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
	
    /**
     * After this, webView is null, so navigation and history calls return false until setWebView
     * attaches a new view.
     */
    public void Dispose()
    {
    	if(webView != null){
    		webView.destroy();
    		webView = null;
    	}
    }    
}
