/*
 * Plays one full-screen video over a cocos2d-x activity and reports clicks and completion to
 * native code. setCurrentActive must run first, because it supplies the activity and creates the
 * single FrameLayout that every playback reuses. PlayMove stores the script callback names and the
 * path in static fields. PlayMove_ then replaces any earlier player with a new one. The shared
 * listener cleans up and passes each event to the native methods, along with the stored script
 * names.
 */
package com.solletor.cloud;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VideoViewManager {
	/**
	 * Static state shared by all calls. It stays null until setCurrentActive runs, so PlayMove or
	 * StopMove before that throws a NullPointerException.
	 */
	static Cocos2dxActivity mContext = null;
	private static VideoViewEx mVideoViewEx = null;
	private static FrameLayout mLayout = null;

	static String mOnClickScriptFunction = null;
	static String mOnFinishScriptFunction = null;
	private static String mFullPath = null;
	/**
	 * 单例对象实例
	 */
    private static VideoViewManager instanceManager = new VideoViewManager();

    public static VideoViewManager GetInstance(){
    	return instanceManager;
    }
    public void setCurrentActive(Cocos2dxActivity currentActive) {
		mContext = currentActive;
        mLayout = new FrameLayout(mContext);
	}

	/**
	 * The callbacks and path are assigned on the UI thread, the same thread on which PlayMove_ and
	 * the listener read them. Playback from here always starts at position 0.
	 */
	public static void PlayMove(final String strPath,final String clickFunction,final String finishFunction){
		mContext.runOnUiThread(new Runnable(){
	        public void run(){
	        	mOnClickScriptFunction = clickFunction;
	        	mOnFinishScriptFunction = finishFunction;
	    		mFullPath = strPath;
	    		GetInstance().PlayMove_(0);
	        }
	    });
	}

	/**
	 * Detaching the layout from its parent lets a later addContentView attach it again. When no
	 * player exists the call does nothing, so repeated calls have no further effect.
	 */
	public static void StopMove(){
		mContext.runOnUiThread(new Runnable(){
	        public void run(){
				if (mVideoViewEx != null){
					mVideoViewEx.stopPlayback();
					mLayout.removeAllViews();
					mVideoViewEx = null;
					if(mLayout.getParent() != null){
						((ViewGroup)(mLayout.getParent())).removeView(mLayout);
					}
				}
	        }
	    });
	}
	
	/* activity 生命周期 */
    public void pause() {
    	if (mVideoViewEx != null){
    		mVideoViewEx.pause();
    	}
    }

    public void resume() {
    	if (mVideoViewEx != null){
    		mVideoViewEx.resume();
    	}
    }
	
	public void destroy() {
		StopMove();
	}

	public static void PlayMove_(int seek){
		StopMove();
        mContext.addContentView(mLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		mVideoViewEx = new VideoViewEx(mContext);
		mVideoViewEx.setOnCompletionListener(videoEventListener);
		mLayout.addView(mVideoViewEx);
		mVideoViewEx.setZOrderOnTop(true);
        
		Display display = mContext.getWindowManager().getDefaultDisplay();
		// getRealSize needs API 17 and includes the area under system bars. The older
		// getWidth/getHeight fallback reports only the app's usable area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Point size = new Point();
			display.getRealSize(size);
			mVideoViewEx.setVideoRect(0, 0, size.x, size.y);
		}
		else {
			mVideoViewEx.setVideoRect(0, 0, display.getWidth(), display.getHeight());
		}
        mVideoViewEx.setKeepRatio(true);
        mVideoViewEx.setVisibility(FrameLayout.VISIBLE);
        
        // The path is whatever PlayMove last stored. Seeking comes after start, and the seek is 0
        // when reached through PlayMove.
        mVideoViewEx.setVideoFileName(mFullPath);
		//开始播放
		mVideoViewEx.start();
		//跳到对应位置
		mVideoViewEx.seekTo(seek);
	}

	
	/**
	 * Completion repeats StopMove's teardown directly on the calling thread, then sends the finish
	 * script name to native code. The null check stops a second completion from reporting twice.
	 */
	static VideoViewEx.OnVideoEventListener videoEventListener = new VideoViewEx.OnVideoEventListener() {
		@Override
		public void onCompletion() {
			if (mVideoViewEx != null){
				mVideoViewEx.stopPlayback();
				mLayout.removeAllViews();
				mVideoViewEx = null;
				if(mLayout.getParent() != null){
					((ViewGroup)(mLayout.getParent())).removeView(mLayout);
				}
				GetInstance().nativeOnMovieFinish(mOnFinishScriptFunction);
			}
		}
		
		@Override
		public void onClick() {
			GetInstance().nativeOnMovieClick(mOnClickScriptFunction);
		}
	};
    
	
	/**
	 * These receive the script names given to PlayMove, which are null if the caller passed null.
	 */
	final native void nativeOnMovieClick(final String script);
	final native void nativeOnMovieFinish(final String script);
}
