/*
 * Singleton registry that maps integer ids to WebViewEx wrappers, driven through static entry
 * points. Commands that touch views are posted to the current activity's UI thread. Page events go
 * the other way and are posted to the GL thread before reaching the native callbacks.
 * setCurrentActive must run before create or any command: without an activity, creation yields
 * null and the posting methods return false. Most commands report only that a task was posted, not
 * that the id exists.
 */
package com.solletor.cloud;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class WebViewManager {
	private static WebViewManager instanceManager = new WebViewManager();
	/**
	 * Keyed by id, so each id holds at most one wrapper.
	 */
	private SparseArray<WebViewEx> cache = new SparseArray<WebViewEx>();
    private Cocos2dxActivity currentActive = null;
    private LinearLayout currentLayout = null;

    public static WebViewManager GetInstance(){
    	return instanceManager;
    }
	/**
	 * Create returns the existing wrapper for a known id, so creating the same id again still
	 * returns true.
	 */
	public static boolean create(int id){
		WebViewEx w = instanceManager.Create(id);
		return w != null;
	}

	/**
	 * Destroys every wrapper's WebView, empties the registry and clears the shared layout. The
	 * current activity stays set.
	 */
	public void dispose(){ 
		for (int index = 0; index < cache.size(); index++){   
			WebViewEx wv = cache.valueAt(index);  
			wv.Dispose();
		}
		cache.clear();
		if (currentLayout != null)
			currentLayout.removeAllViews();
	}
	public static boolean remove(int id){
		return instanceManager.Hide(id,true);
	}
	public static boolean show(int id,float x,float y,float w,float h,boolean fit){
		return instanceManager.Show(id, x, y, w, h, fit);
	}
    /**
     * The id is checked here on the calling thread, but the display work runs later on the UI
     * thread.
     */
    private boolean Show(int id,float x,float y,float w,float h,boolean fit){
		WebViewEx web = Find(id);
		if (web != null && currentActive != null){
            currentActive.runOnUiThread(new DisplayRunnable(id, x, y, w, h, fit));
            return true;
		}
        return false;
    }
    /**
     * Only wrappers marked as shown receive the result; hidden ones are skipped.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent intent){
		for (int index = 0; index < cache.size(); index++){   
			WebViewEx wv = cache.valueAt(index);  
			if(wv != null){
				if(wv.isShow()) //如果显示的话
					wv.onActivityResult(requestCode, resultCode, intent);
			}
		}
    }
    /**
     * Adds one full-screen LinearLayout to the activity, at most once. It returns true even when
     * no activity is set and nothing was added.
     */
    public boolean CreateLayout(){
		if (currentLayout == null && currentActive != null){
			currentLayout = new LinearLayout(currentActive);
			currentActive.addContentView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));  
		}
		return true;
	}
	public static boolean hide(int id){
		return instanceManager.Hide(id,false);
	}
	
	/**
	 * hide and remove share this path. The flag given to HideRunnable is false for hide and true
	 * for remove.
	 */
	private boolean Hide(int id,boolean remove){
		Log.d("web", String.format("hide:%d",id));
		if(currentActive != null){
            currentActive.runOnUiThread(new HideRunnable(id,remove));
            return true;
    	}else
			return false;
	}
	public static boolean is_show(int id){
		WebViewEx w = instanceManager.Find(id);
		return w != null && w.isShow();
	}

	public static boolean can_go_back(int id){
		WebViewEx w = instanceManager.Find(id);
		return w != null && w.isCanGoBack();
	}
	
	public static boolean can_go_forward(int id){
		WebViewEx w = instanceManager.Find(id);
		return w != null && w.isCanGoForward();
	}
	public static boolean go_back(int id){
		return instanceManager.GoBack(id);
	}
    private boolean GoBack(int id){
		if(currentActive != null){
            currentActive.runOnUiThread(new GoRunable(id,1));
            return true;
		}
		return false;
    }
	public static boolean go_forward(int id){
		return instanceManager.GoForward(id);
	}
    private boolean GoForward(int id){
		if(currentActive != null){
            currentActive.runOnUiThread(new GoRunable(id,2));
            return true;
		}
		return false;
    }

	/**
	 * These setters run on the calling thread and ignore unknown ids without reporting it.
	 */
	public static void setShowLoadingBar(int id,boolean isShow) {
		Log.d("web", "setShowLoadingBar " + id + "  " + isShow);
		WebViewEx web =instanceManager.Find(id);
		if(web != null){
			web.setShowLoading(isShow);
		}
	}
	public static void setCacheMode(int id,int mode) {
		Log.d("web", "setCacheMode " + id + "  " + mode);
		WebViewEx web =instanceManager.Find(id);
		if(web != null){
			web.setCacheMode(mode);
		}
	}
	public static void setJsCallEnable(int id,boolean enable) {
		Log.d("web", "setJsCallEnable " + id + "  " + enable);
		WebViewEx web =instanceManager.Find(id);
		if(web != null){
			web.setJsCallEnable(enable);
		}
	}
	
	public static boolean request(int id,String url){
		return instanceManager.Request(id,url);
	}
	
    /**
     * Unlike Show, the id is not checked before posting, so true means only that a task was
     * queued.
     */
    private boolean Request(int id,String url){
    	Log.d("web", String.format("url path:%s",url));
		if(currentActive != null)
	        currentActive.runOnUiThread(new RequestRunableEx(id,url));

		else{
			Log.d("web", "not find current active"); 
			return false;
		}
		return true;
    }
	public static boolean reload(int id){
		return instanceManager.Reload(id);
	}

    private boolean Reload(int id){
		if(currentActive != null){
            currentActive.runOnUiThread(new ReloadRunnable(id));
            return true;
		}
		return false;
    }
	public static boolean load_data(int id,String data,String url){
		return instanceManager.LoadData(id,data,url);
	}
    private boolean LoadData(int id,String data,String url){
		if(currentActive != null){
            currentActive.runOnUiThread(new LoadDataRunable(id,data,url, "text/html", "utf-8"));
            return true;
		}
		return false;
    }
	public static boolean eval_script(int id,String data){
		return instanceManager.EvalScript(id,data);
	}
    private boolean EvalScript(int id,String js){
		if(currentActive != null){
	        currentActive.runOnUiThread(new RequestRunableEx(id,js));
            return true;
		}
		return false;
    }
    
	/**
	 * Returns null for an id that was never created or has been removed.
	 */
	public WebViewEx Find(int id){
		return cache.get(id);
	}
	/**
	 * Without an activity nothing is stored and null is returned, which create turns into false.
	 */
	private WebViewEx Create(int id){
		Log.d("web:", String.format("create id:%d",id));
		WebViewEx w = Find(id);
    	if (w == null){
    		if(currentActive != null){
    			w = new WebViewEx(currentActive, id);
    			cache.put(id, w);
    		}
    	}
		return w;
	}
	public Cocos2dxActivity getCurrentActive() {
		return currentActive;
	}

	public void setCurrentActive(Cocos2dxActivity currentActive) {
		this.currentActive = currentActive;
	}
	
	/**
	 * Detaches the view from the shared layout but leaves the registry alone. Remove(WebViewEx)
	 * does the reverse.
	 */
	public void Remove(WebView wv){
		if(wv != null && currentLayout != null)
			currentLayout.removeView(wv);
	}
	public void Remove(WebViewEx web){
		cache.remove(web.getId());
	}
	/**
	 * Removing first means a view already in the layout is moved to the last position instead of
	 * being added twice.
	 */
	public void AddView(WebView w){
		if(currentLayout != null && w != null){
			currentLayout.removeView(w);
			currentLayout.addView(w);
		}
			
	}
	
	//回调
	public void OnJsCall(final int id,final String data){
		// The native callback runs on the GL thread. When no activity is set, the call is dropped.
		if(currentActive != null){
	        currentActive.runOnGLThread(new Runnable() { 
				public void run() { 
					nativeOnJsCall(id,data); 
				} 
	        });  
		}
	}
    
	/**
	 * The overlay is hidden on the calling thread, then the native callback is queued on the GL
	 * thread. onPageStart does the same with showLoading.
	 */
	public void OnPageFinished(final int id,final String url){
    	//隐藏loading界面。
		WebViewEx web = instanceManager.Find(id);
		if(web != null)
			web.hideLoading();
    	
        currentActive.runOnGLThread(new Runnable() { 
			public void run() { 
				nativeOnPageFinished(id,url);
			} 
        });   
	}

	public void onScaleChange(final int id,final float oldScale,final float newScale){
        currentActive.runOnGLThread(new Runnable() { 
			public void run() { 
				nativeOnScaleChange(id,oldScale,newScale); 
			} 
        });  
	}

	public void onReceivedError(final int id,final int errorCode,final String description,final String failingUrl){
        currentActive.runOnGLThread(new Runnable() { 
			public void run() { 
				nativeOnReceivedError(id,errorCode,description,failingUrl); 
			} 
        });  
	}
	
	public void onPageStart(final int id,final String url){
    	//显示loading界面。
		WebViewEx web = instanceManager.Find(id);
		if(web != null)
			web.showLoading();
		
        currentActive.runOnGLThread(new Runnable() { 
			public void run() { 
				nativeOnPageStart(id,url); 
			} 
        });  
	}

	private native void nativeOnJsCall(final int id,final String data); 
    private native void nativeOnPageFinished(final int id_,final String url);
    private native void nativeOnPageStart(final int id_,final String url);
    private native void nativeOnScaleChange(final int id_,final float oldScale_,final float newScale_);
    private native void nativeOnReceivedError(final int id_,final int errorCode_,final String description_,final String failingUrl_); 
    
    /**
     * Opens the standalone browser activity from the current activity. ori uses WebViewActivity's
     * orientation codes.
     */
    public static void openWeb(final String url,final int ori)
	{
    	WebViewActivity.openWeb(GetInstance().currentActive,url,ori);		
	}
}
