/*
 * Reports the screen's power state: requestScreenStateUpdate tells the listener the current state
 * at once and then each screen-on and screen-off broadcast, until stopScreenStateUpdate.
 */
package com.tencent.tmgp.dragonball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenObserver
{
	public interface ScreenStateListener
	{
		public void onScreenOn();
		public void onScreenOff();
	}

	private Context mContext;
	private ScreenStateListener mListener = null;

	/**
	 * Calls mListener directly, so it is registered only after requestScreenStateUpdate has set
	 * the listener.
	 */
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				mListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				mListener.onScreenOff();
			}
		}
	};

	public ScreenObserver(Context context)
	{
		mContext = context;
	}

	public void requestScreenStateUpdate(ScreenStateListener listener)
	{
		mListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Screen-on and screen-off broadcasts reach only receivers registered in code, as this one
		// is.
		mContext.registerReceiver(mScreenReceiver, filter);

		PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// Reports the current state at once, because no broadcast arrives until the screen next
		// changes. An interactive device is treated as screen on.
		if (pm.isInteractive()) {
			mListener.onScreenOn();
		} else {
			mListener.onScreenOff();
		}
	}

	public void stopScreenStateUpdate()
	{
		// Must follow a matching requestScreenStateUpdate. Unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		mContext.unregisterReceiver(mScreenReceiver);
	}
}
