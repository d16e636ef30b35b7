/*
 * Object exposed to page JavaScript. js_call passes the string, tagged with this object's id, on
 * to WebViewManager.
 */
package com.solletor.cloud;

import android.webkit.JavascriptInterface;

public class WebViewJavaScript{
   // 定义JavaScript方法
    private int mId;

    public WebViewJavaScript(int id){
    	mId = id;
    }
    @JavascriptInterface
    public void js_call(String data){
    	//用于接收JS调用的Java方法
    	WebViewManager.GetInstance().OnJsCall(mId, data);
    }
}
