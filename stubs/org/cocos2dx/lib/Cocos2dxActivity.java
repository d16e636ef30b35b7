/*
 * Stand-in for the cocos2d-x engine's activity (the engine cannot be had here). onCreate shows the
 * view that CreateView returns; there is no GL thread, so runOnGLThread queues the runnable on the
 * main thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private final Handler mGLHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CreateView());
	}

	public Cocos2dxGLSurfaceView CreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		mGLHandler.post(runnable);
	}
}
