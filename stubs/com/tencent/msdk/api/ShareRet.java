/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): a share result.
 */
package com.tencent.msdk.api;

public class ShareRet {
	public int platform;
	public int flag = -1;
	public String desc = "";
	public String extInfo = "";
}
