/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the guild and its groups of a V2 group result.
 */
package com.tencent.msdk.api;

import java.util.ArrayList;

public class QQGroupInfoV2 {
	public ArrayList<QQGroup> qqGroups = new ArrayList<QQGroup>();
	public String guildId = "";
	public String guildName = "";
	public int relation;
}
