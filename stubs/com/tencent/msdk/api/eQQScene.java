/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): where a QQ share goes.
 */
package com.tencent.msdk.api;

public enum eQQScene {
	QQScene_None, QQScene_QZone, QQScene_Session;

	public static eQQScene getEnum(int val) {
		return val >= 0 && val < values().length ? values()[val] : QQScene_None;
	}
}
