/*
 * Opens a full-window web page inside the given activity, with a URL built from an appid, optional
 * account values and extra parameters held in static fields. init must come first, because opening
 * the page dereferences mActivity. Account info and parameters can be added at any time and apply
 * to the next open. openKeFuWebPage posts its work to the UI thread, creates the container layout
 * once, and replaces any previous WebView with a fresh one. onKeyDown lets the back key close the
 * page, returning true only if it was open. Because all state is static, there is at most one such
 * page per process.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class KeFuPage {
    private static Activity mActivity = null;
    private static String mAppId = "";	// 游戏appid
    private static String mOpenid = "";	// 登录后的openid
    private static String mAccessToken = "";	// 登录后的token
    private static String mAccount = "";	// 登录后的account
    /**
     * A repeated key replaces the earlier value. HashMap iteration order is unspecified, so extra
     * parameters may appear in the URL in any order.
     */
    private static Map<String, String> mParams = new HashMap<String, String>();	// 附加在客服中心url上的参数


    private static LinearLayout mCurrentLayout = null;
    private static WebView mWebView = null;
    private static boolean mIsShow = false;
    private static String mKeFuCenterUrl = "https://support.example/page/kefu.html";

    /**
     * 必须调用的初始化方法
     * @param ctx 游戏的Activity
     * @param appid 游戏appid
     */
    public static void init(Activity ctx, String appid) {
        mActivity = ctx;
        mAppId = appid;
    }

    /**
     * 可选：如果游戏已登录，可以调这个接口
     * @param openid 登录后的openid
     * @param accessToken 登录后的token
     * @param account 登录时的account
     */
    public static void addAccountInfo(String openid, String accessToken, String account) {
        // Null or empty arguments are ignored and leave earlier values in place, so an account
        // value can be replaced but never cleared.
        if (openid != null && !openid.isEmpty()) {
            mOpenid = openid;
        }
        if (accessToken != null && !accessToken.isEmpty()) {
            mAccessToken = accessToken;
        }
        if (account != null && !account.isEmpty()) {
            mAccount = account;
        }
    }

    /**
     * 可选：如果游戏有更多附加信息想传给客服，可以调这个接口
     */
    public static void addUrlParam(String key, String value) {
        // Both key and value must be non-empty, or the pair is dropped.
        if (key == null || value == null || key.isEmpty() || value.isEmpty()) {
            return;
        }
        mParams.put(key, value);
    }

    private static String getUrl() {
        String url = mKeFuCenterUrl;
        // appid, openid, token and the parameter keys are appended as they are; only account and
        // parameter values pass through URLEncoder. For example, account "a b" becomes "a+b".
        // Before addAccountInfo, the tail reads "?appid=X&openid=&token=&account=".
        url += "?appid=" + mAppId;
        url += "&openid=" + mOpenid;
        url += "&token=" + mAccessToken;
        try {
            url += "&account=" + URLEncoder.encode(mAccount, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("NDK_INFO", "KeFuPage getUrl error.");
            //默认的utf8编解码器是由虚拟机提供的，所以这个异常一定不会被抛出来
            e.printStackTrace();
        }

        Iterator<Map.Entry<String, String>> iter = mParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            try {
                url += "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //默认的utf8编解码器是由虚拟机提供的，所以这个异常一定不会被抛出来
                Log.e("NDK_INFO", "KeFuPage getUrl error key:" + entry.getKey());
                e.printStackTrace();
            }
        }
        return url;
    }

    public static void openKeFuWebPage() {
        //在UI线程中创建和显示WebView
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Created once and added over the activity's content at MATCH_PARENT, then reused
                // by later opens.
                if(mCurrentLayout == null){
                    // 不能添加到RelativeLayout中。
                    mCurrentLayout = new LinearLayout(mActivity);
                    mActivity.addContentView(mCurrentLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // Any existing view is removed and destroyed first, so every open loads a fresh
                // page; the next null check is therefore always true.
                if (mWebView != null) {
                    mIsShow = false;
                    mCurrentLayout.removeView(mWebView);
                    mWebView.destroy();
                    mWebView = null;
                }

                if (mWebView == null)
                {
                    mWebView = new WebView(mActivity);
                    mCurrentLayout.addView(mWebView);

                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
                    linearParams.leftMargin = 0;
                    linearParams.topMargin = 0;
                    // The page fills the layout, which may not be measured yet in this same pass.
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    mWebView.setLayoutParams(linearParams);

                    mWebView.loadUrl(getUrl());

                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.getSettings().setAppCacheEnabled(false);
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                        mWebView.removeJavascriptInterface("accessibility");
                        mWebView.removeJavascriptInterface("accessibilityTraversal");
                    }
                    mWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Log.d("NDK_INFO", "web shouldOverrideUrlLoading");
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            Log.d("NDK_INFO", "web onPageFinished");
                        }

                        @Override
                        public void onScaleChanged(WebView view, float oldScale, float newScale) {
                            Log.d("NDK_INFO", "web onScaleChanged");
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            Log.d("NDK_INFO", "web onReceivedError");
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            Log.d("NDK_INFO", "web onPageStarted");
                        }
                    });
                }

                // Set inside the posted runnable, so a back press that arrives before it runs
                // finds the page closed and returns false.
                mIsShow = true;
            }
        });
    }

    /**
     * Acts only while the page is flagged shown. It destroys the WebView but keeps the layout for
     * the next open.
     */
    private static boolean closeKeFuWebPage() {
        boolean ret = false;
        if(mIsShow && mCurrentLayout != null) {
            mIsShow = false;
            mCurrentLayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            ret = true;
        }
        return ret;
    }

    // 如果客服中心页面开着，按手机的返回键，关掉窗口，返回true。否则返回false。
    public static boolean onKeyDown(int keyCode) {
        // Any other key returns false, leaving it to the caller to handle.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return closeKeFuWebPage();
        }
        return false;
    }
}
