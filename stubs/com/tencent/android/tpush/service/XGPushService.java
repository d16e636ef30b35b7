/*
 * Stand-in for Tencent's XG push SDK (cannot be had here): its background service, which does
 * nothing here.
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
