/*
 * Stand-in for Tencent's XG push SDK (cannot be had here): the device token is the one that
 * msdk-data.json in stubs/ gives, once registered, and empty before.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class XGPushConfig {
	public static void enableDebug(Context context, boolean debug) {
	}

	public static String getToken(Context context) {
		if (!XGPushManager.sRegistered) {
			return "";
		}
		try (InputStream in = XGPushConfig.class.getResourceAsStream("/msdk-data.json")) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8")).optString("xgToken");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("msdk-data.json cannot be read", e);
		}
	}
}
