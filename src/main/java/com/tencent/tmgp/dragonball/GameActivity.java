/*
 * Game entry activity that adds SDK setup and lifecycle forwarding on top of the engine startup in
 * GameBaseActivity. onCreate runs the base setup first. It then registers the Sanalyze stats
 * object, the user center and a TXMsdkJPListener with their manager singletons. Each later
 * lifecycle callback forwards to that listener, the video view manager and the stats object, with
 * a null check on each field.
 */
package com.tencent.tmgp.dragonball;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solletor.cloud.Engine;
import com.solletor.cloud.SanalyzeManager;
import com.solletor.cloud.TXMsdkJPManager;
import com.solletor.cloud.UserCenter;
import com.solletor.cloud.VideoViewManager;
import com.solletor.cloud.sanalyze.Sanalyze;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends GameBaseActivity
{
	private TXMsdkJPListener mTXMsdkJPListener = null;
	
	private Sanalyze 		mSanalyze = null;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		Log.e("NDK_INFO", "onCreate GameActivity");
		// Runs the base setup (engine, paths, receivers, permission requests) before any SDK here
		// is registered.
		super.onCreate(savedInstanceState);

		VideoViewManager.GetInstance().setCurrentActive(this);
		Engine.GetInstance().InitSound(this);
        
		/*
		 * 统计SDK初始化
		 * */
		mSanalyze = new Sanalyze();
		mSanalyze.init(this, null, null, "TX");
		
		SanalyzeManager.GetInstance().SetListener(mSanalyze);
		
		UserCenter.getInstance().init(this, "YOUR_USER_CENTER_APP_ID");
		
		//初始化专属的监听器
		mTXMsdkJPListener = new TXMsdkJPListener(this);
		TXMsdkJPManager.GetInstance().SetListener(mTXMsdkJPListener);   
		// The listener is registered with TXMsdkJPManager before initMsdk is called on it.
		mTXMsdkJPListener.initMsdk();               
	}

	@Override
	protected void onResume(){
		if(mTXMsdkJPListener != null){
			mTXMsdkJPListener.handleOnResume();
		}
		VideoViewManager.GetInstance().resume();
		
		if(mSanalyze != null){
			mSanalyze.resume();
		}
		
		// Forwarding happens before super.onResume, while onPause calls super first, so these SDKs
		// resume before the base engine and pause after it.
		super.onResume();

	}

	@Override
	protected void onPause(){
		super.onPause();
		if(mTXMsdkJPListener != null){
			mTXMsdkJPListener.handleOnPause();
		}
		VideoViewManager.GetInstance().pause();
		
		if(mSanalyze != null){
			mSanalyze.pause();
		}
	}

	@Override
	protected void onDestroy(){
		if(mTXMsdkJPListener != null){
			mTXMsdkJPListener.handleOnDestroy();
		}
		VideoViewManager.GetInstance().destroy();

		super.onDestroy();
	}

	/*
	 * 本方法用于修改和设置GLView
	 */
	@Override
	public Cocos2dxGLSurfaceView CreateView() {
		// Supplies the GL surface that the Cocos2dx base class renders into, using
		// LuaGLSurfaceView instead of the default view.
		return new LuaGLSurfaceView(this);
	}

	@Override
	protected void onRestart() {
		if(mTXMsdkJPListener != null){
			mTXMsdkJPListener.handleOnReStart();
		}
		super.onRestart();
	}

	@Override
	protected void onStop() {
		if(mTXMsdkJPListener != null){
			mTXMsdkJPListener.handleOnStop();
		}
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent instead of the launch
		// intent, and it is set before the listener sees it.
		setIntent(intent);
		if(mTXMsdkJPListener != null){
			mTXMsdkJPListener.handleOnNewIntent(intent);
		}
	}
}
