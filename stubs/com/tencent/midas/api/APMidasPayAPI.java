/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here). Every launchPay is
 * answered through its callback on the main thread, unpaid: a not-paid result code and state, and
 * nothing saved. A request with no openId is answered need-login instead.
 */
package com.tencent.midas.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.midas.api.request.APMidasBaseRequest;

public class APMidasPayAPI {
	private static String sEnv = "release";

	public static void init(Activity activity, APMidasBaseRequest request) {
	}

	public static void setEnv(String env) {
		sEnv = env;
	}

	public static void setLogEnable(boolean enable) {
	}

	public static void launchPay(Activity activity, final APMidasBaseRequest request, final IAPMidasPayCallBack callBack) {
		Log.i("Midas", "launchPay env:" + sEnv + " offerId:" + request.offerId + " saveValue:" + request.saveValue);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (request.openId == null || request.openId.isEmpty()) {
					callBack.MidasPayNeedLogin();
					return;
				}
				APMidasResponse response = new APMidasResponse();
				response.resultMsg = "not paid";
				response.extendInfo = request.extendInfo.unit;
				callBack.MidasPayCallBack(response);
			}
		});
	}
}
