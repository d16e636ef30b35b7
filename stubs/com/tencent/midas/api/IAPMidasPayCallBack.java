/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): where a pay
 * request is answered.
 */
package com.tencent.midas.api;

public interface IAPMidasPayCallBack {
	void MidasPayNeedLogin();
	void MidasPayCallBack(APMidasResponse response);
}
