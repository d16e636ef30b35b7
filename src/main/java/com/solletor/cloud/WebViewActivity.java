/*
 * Full-screen in-app browser with back, forward, refresh and close buttons along the bottom.
 * openWeb starts it from any thread by posting to the caller's UI thread, passing the URL and an
 * orientation code as extras. onCreate reads those extras, sets the orientation and full-screen
 * flags, then builds the views in code and installs them. The WebView is laid out above the bar by
 * referring to the bar's id. Button taps are routed by view id through the single onClick, and
 * activity results are passed to the chrome client created for the WebView.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * One listener serves all four buttons; onClick tells them apart by id.
 */
public class WebViewActivity extends Activity implements View.OnClickListener{
	private RelativeLayout mRoot;
	private LinearLayout mBottomBar;
    private WebView mWebView;
    private String mUrl;
    private WebChromeClientEx webChromeClientEx;
    
    public static final String TAG = WebViewActivity.class.getName();    
    
    /**
     * The bar's id is used by the WebView's ABOVE rule, and the button ids are matched in onClick,
     * so all five must stay distinct.
     */
    public static final int BOTTOM_BAR_ID = 10000;    
    public static final int BACK_ID = 10001;
    public static final int FORWARD_ID = 10002;
    public static final int REFRESH_ID = 10003;
    public static final int CLOSE_ID = 10004;
    
    /**
     * ori 1 requests sensor landscape, 2 sensor portrait, and any other value follows the sensor
     * freely.
     */
    public static void openWeb(final Activity act,final String url,final int ori)
    {
    	act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	        	Intent intent = new Intent(act,WebViewActivity.class);
	        	intent.putExtra("url", url);
	        	intent.putExtra("ori", ori);
	        	act.startActivity(intent);				
			}    		
    	});    	
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any content is set, which is why
        // setContentView comes last in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        getWindow().setFormat(PixelFormat.TRANSLUCENT);         
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");     
        // A missing extra gives 0, which falls to SCREEN_ORIENTATION_SENSOR.
        int ori = intent.getIntExtra("ori", 0);       
        if(ori == 1)
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);        	
        }
        else if(ori == 2)
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);  	
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);  	
        }
        // Any exception in the window setup is swallowed, so the layout below is still built and
        // shown.
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){                
            	getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }        
            // Below API 16 a window flag is used. From 16 on, the status bar is hidden through the
            // decor view's system UI visibility and the action bar is hidden too.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){        
            	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else{          
            	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            	getActionBar().hide();
              } 
          }catch (Exception e){
          }
    	buildLayout();
    	setContentView(mRoot);
    }
    
    /**
     * The root RelativeLayout holds a bar pinned to the bottom and a WebView filling the space
     * between the top and that bar.
     */
    private void buildLayout()
    {

        mRoot = new RelativeLayout(this);
        mRoot.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        mBottomBar = new LinearLayout(this);
        mBottomBar.setId(BOTTOM_BAR_ID);
        mBottomBar.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        // The bar is 38dp tall, converted to pixels for the current screen density.
        RelativeLayout.LayoutParams bottom_params = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(38.0f));
        bottom_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBottomBar.setLayoutParams(bottom_params);
        mRoot.addView(mBottomBar);
        
        // The left and right items get weight 0.5 and the centre items weight 1. Of a total weight
        // of 3, back and close each take one sixth of the bar width and forward and refresh each
        // take one third.
        addBottomItem(BACK_ID, "ds_webview_back.png", Gravity.LEFT);
        addBottomItem(FORWARD_ID, "ds_webview_forward.png", Gravity.CENTER);
        addBottomItem(REFRESH_ID, "ds_webview_refresh.png", Gravity.CENTER);
        addBottomItem(CLOSE_ID, "ds_webview_close.png", Gravity.RIGHT);
        
        addWebView();
    }
    
    private void addWebView()
    {
    	mWebView = new WebView(this);
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){        
    		// The named JavaScript interfaces are removed before any page is loaded into this
    		// WebView.
    		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");           			 
    		mWebView.removeJavascriptInterface("accessibility");                  
    		mWebView.removeJavascriptInterface("accessibilityTraversal");   
    	}
    	mWebView.getSettings().setAppCacheEnabled(false);
    	mWebView.getSettings().setJavaScriptEnabled(true);
    	mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	mWebView.getSettings().setSupportZoom(true);
    	mWebView.getSettings().setBuiltInZoomControls(true);
    	mWebView.getSettings().setUseWideViewPort(true);
    	mWebView.getSettings().setLoadWithOverviewMode(true);
    	//设置Dom Storage有效
    	mWebView.getSettings().setDomStorageEnabled(true);
        // A null URL extra leaves the page blank. loadUrl does not load synchronously, so the
        // clients set just below are already in place when it runs.
        if (mUrl != null){
        	mWebView.loadUrl(mUrl);
        }
        //（不会WebView调用系统浏览器or第三方浏览器去打开）
        mWebView.setWebViewClient(new WebViewClient());
        // The plain WebViewClient set above keeps link navigation inside this view. The chrome
        // client is kept in a field so onActivityResult can reach it later.
        webChromeClientEx = new WebChromeClientEx(this,10880);
        //注册一个回调
        mWebView.setWebChromeClient(webChromeClientEx);
		RelativeLayout.LayoutParams web_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		web_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
		// Together with ALIGN_PARENT_TOP this stretches the WebView from the top edge down to the
		// bar, never under it.
		web_params.addRule(RelativeLayout.ABOVE,BOTTOM_BAR_ID);
		mWebView.setLayoutParams(web_params);
				
        mRoot.addView(mWebView);
    }

    /**
     * Each button sits in its own wrapper layout whose weight sets its share of the bar. The
     * gravity then places the button inside that share.
     */
    private void addBottomItem(int id,String image_name,int gravity)
    {
    	LinearLayout linearLayout = new LinearLayout(this);
    	LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.MATCH_PARENT);
    	if (gravity == Gravity.CENTER)
	    	layout_params.weight = 1.0f;  
    	else
    		layout_params.weight = 0.5f;
    	linearLayout.setLayoutParams(layout_params);

        ImageButton imageButton = new ImageButton(this);
        imageButton.setId(id);
        LinearLayout.LayoutParams btn_layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.MATCH_PARENT);
	    imageButton.setLayoutParams(btn_layout_params);
	    // A missing or undecodable asset gives null, leaving the button without an image but still
	    // clickable.
	    Bitmap bitmap = getAssetBitmap(image_name);
	    if (bitmap != null)
	    	imageButton.setImageBitmap(bitmap);        

        linearLayout.setGravity(gravity);
        // A transparent background means only the asset image shows.
        imageButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        imageButton.setOnClickListener(this);
        linearLayout.addView(imageButton);
        mBottomBar.addView(linearLayout);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 38dp at density 2.75
     * gives 104.5, plus 0.5 is 105.0, so the result is 105.
     */
    private int dip2px(float dipValue) {  
        final float scale = getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);  
    }

    /**
     * Reads an image from the app's assets. It returns null when opening throws IOException or
     * when decoding fails.
     */
    private Bitmap getAssetBitmap(String bitmap_name)
    {
        Bitmap bitmap;
        AssetManager am = getAssets();
        InputStream is;
		try {
			is = am.open(bitmap_name);
            if(is != null){
            	bitmap = BitmapFactory.decodeStream(is);
            	is.close();
            	return bitmap;
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
        return null;
    }
    
	@Override
	public void onClick(View v) {
		// Back and forward first check the history, so a tap with nowhere to go does nothing.
		// Close ends the activity.
		switch (v.getId()) {
        case BACK_ID:
        	if(mWebView != null && mWebView.canGoBack())
        		mWebView.goBack();
			break;
        case FORWARD_ID:
        	if(mWebView != null && mWebView.canGoForward())
        		mWebView.goForward();        	
			break;
        case REFRESH_ID:
        	if(mWebView != null)
        		mWebView.reload();        	
			break;
        case CLOSE_ID:
        	finish();
			break;
		default:
			break;
		}
	}
	
    /**
     * The null check covers any result that arrives before addWebView has created the chrome
     * client.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	if(webChromeClientEx != null)
    		webChromeClientEx.onActivityResult(requestCode, resultCode, data);    	
    }
}
