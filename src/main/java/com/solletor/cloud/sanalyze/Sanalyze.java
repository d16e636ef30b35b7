/*
 * Play-session statistics: resume marks the start of a session and pause its end, which is logged
 * with the channel and its length in milliseconds.
 */
package com.solletor.cloud.sanalyze;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

public class Sanalyze
{
	private String mChannel = "";
	private long mSessionStart = -1;

	public void init(Activity activity, String appId, String appKey, String channel)
	{
		mChannel = channel;
	}

	public void resume()
	{
		mSessionStart = SystemClock.elapsedRealtime();
	}

	public void pause()
	{
		if (mSessionStart >= 0) {
			Log.i("Sanalyze", "session channel:" + mChannel + " length:" + (SystemClock.elapsedRealtime() - mSessionStart));
			mSessionStart = -1;
		}
	}
}
