/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): its debug log.
 */
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {
	public static void d(Object message) {
		Log.d("MSDK", String.valueOf(message));
	}
}
