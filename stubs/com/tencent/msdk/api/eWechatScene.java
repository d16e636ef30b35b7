/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): where a WeChat share goes.
 */
package com.tencent.msdk.api;

public enum eWechatScene {
	WechatScene_Session, WechatScene_Timeline;

	public static eWechatScene getEnum(int val) {
		return val == 1 ? WechatScene_Timeline : WechatScene_Session;
	}
}
