/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): a wake-up (launch by a platform) result.
 */
package com.tencent.msdk.api;

import java.util.Vector;

public class WakeupRet {
	public int flag = -1;
	public int platform;
	public String media_tag_name = "";
	public String open_id = "";
	public String desc = "";
	public String lang = "";
	public String country = "";
	public String messageExt = "";
	public Vector<KVPair> extInfo = new Vector<KVPair>();
}
