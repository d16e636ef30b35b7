/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the group details of a group result.
 */
package com.tencent.msdk.api;

public class QQGroupInfo {
	public String groupName = "";
	public String fingerMemo = "";
	public String memberNum = "";
	public String maxNum = "";
	public String ownerOpenid = "";
	public String unionid = "";
	public String zoneid = "";
	public String adminOpenids = "";
	public String groupOpenid = "";
	public String groupKey = "";
}
