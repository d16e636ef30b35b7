/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): the request for
 * a subscription.
 */
package com.tencent.midas.api.request;

public class APMidasSubscribeRequest extends APMidasBaseRequest {
	public String serviceCode = "";
	public String serviceName = "";
	public String productId = "";
	public String remark = "";
	public boolean autoPay;
}
