/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): the result of a
 * pay request.
 */
package com.tencent.midas.api;

public class APMidasResponse {
	public static final int PAYRESULT_CANCEL = 2;
	public static final int PAYSTATE_PAYCANCEL = 1;

	public int resultCode = PAYRESULT_CANCEL;
	public int realSaveNum;
	public int payChannel = -1;
	public int payState = PAYSTATE_PAYCANCEL;
	public int provideState = -1;
	public String resultMsg = "";
	public String extendInfo = "";
}
