/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): one token of a login.
 */
package com.tencent.msdk.api;

public class TokenRet {
	public int type;
	public String value = "";
	public long expiration;
}
