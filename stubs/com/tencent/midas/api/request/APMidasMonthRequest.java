/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): the request for
 * a monthly service.
 */
package com.tencent.midas.api.request;

public class APMidasMonthRequest extends APMidasBaseRequest {
	public String serviceCode = "";
	public String serviceName = "";
	public String remark = "";
	public int serviceType;
	public boolean autoPay;
}
