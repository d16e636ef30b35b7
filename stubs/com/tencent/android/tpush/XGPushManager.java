/*
 * Stand-in for Tencent's XG push SDK (cannot be had here): registration (with or without an
 * account) and tags are kept in memory and logged (tag XGPush); nothing reaches a push server.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {
	static boolean sRegistered = false;
	private static String sAccount = "";
	private static Set<String> sTags = new LinkedHashSet<String>();

	public static void registerPush(Context context) {
		registerPush(context, "");
	}

	public static void registerPush(Context context, String account) {
		sRegistered = true;
		sAccount = account;
		Log.i("XGPush", "registered account:" + sAccount);
	}

	public static void setTag(Context context, String tag) {
		sTags.add(tag);
		Log.i("XGPush", "tags:" + sTags);
	}

	public static void deleteTag(Context context, String tag) {
		sTags.remove(tag);
		Log.i("XGPush", "tags:" + sTags);
	}

	public static void onActivityStarted(Activity activity) {
	}

	public static void onActivityStoped(Activity activity) {
	}
}
