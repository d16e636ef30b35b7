/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): a group result.
 */
package com.tencent.msdk.api;

public class GroupRet {
	public int flag = -1;
	public int platform;
	public int errorCode;
	public String desc = "";
	public QQGroupInfoV2 mQQGroupInfoV2 = new QQGroupInfoV2();
	private QQGroupInfo mQQGroupInfo = new QQGroupInfo();

	public QQGroupInfo getQQGroupInfo() {
		return mQQGroupInfo;
	}
}
