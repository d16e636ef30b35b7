/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): one extra value of a wake-up.
 */
package com.tencent.msdk.api;

public class KVPair {
	public String key = "";
	public String value = "";
}
