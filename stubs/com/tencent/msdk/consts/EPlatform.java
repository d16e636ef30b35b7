/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the login platforms.
 */
package com.tencent.msdk.consts;

public enum EPlatform {
	ePlatform_None, ePlatform_Weixin, ePlatform_QQ;

	public int val() {
		return ordinal();
	}

	public static EPlatform getEnum(int val) {
		return val >= 0 && val < values().length ? values()[val] : ePlatform_None;
	}
}
