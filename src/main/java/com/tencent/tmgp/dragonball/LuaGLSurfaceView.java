/*
 * The game's GL surface: the back key closes the customer-service page when it is open, and every
 * other key goes to the engine's surface.
 */
package com.tencent.tmgp.dragonball;

import android.content.Context;
import android.view.KeyEvent;

import com.solletor.cloud.KeFuPage;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView
{
	public LuaGLSurfaceView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeFuPage.onKeyDown(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
