/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): the fields common
 * to every pay request.
 */
package com.tencent.midas.api.request;

public class APMidasBaseRequest {
	public static class ExtendInfo {
		public String unit = "";
	}

	public static class MPInfo {
		public String payChannel = "";
		public String discountType = "";
		public String discountUrl = "";
		public String extras = "";
	}

	public String offerId = "";
	public String openId = "";
	public String openKey = "";
	public String sessionId = "";
	public String sessionType = "";
	public String zoneId = "";
	public String pf = "";
	public String pfKey = "";
	public String saveValue = "";
	public boolean isCanChange = true;
	public int resId;
	public String reserv = "";
	public ExtendInfo extendInfo = new ExtendInfo();
	public MPInfo mpInfo = new MPInfo();
}
