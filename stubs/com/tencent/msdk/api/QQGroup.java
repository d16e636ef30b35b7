/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): one QQ group of a V2 group result.
 */
package com.tencent.msdk.api;

public class QQGroup {
	public String groupId = "";
	public String groupName = "";
}
