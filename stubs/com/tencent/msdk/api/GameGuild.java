/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the guild of a V2 group request.
 */
package com.tencent.msdk.api;

public class GameGuild {
	public String guildId = "";
	public String guildName = "";
	public String zoneId = "";
	public String roleId = "";
	public String roleName = "";
	public String partition = "";
	public String userZoneId = "";
	public String userLabel = "";
	public String nickName = "";
	public String leaderOpenId = "";
	public String leaderZoneId = "";
	public String leaderRoleId = "";
	public String type = "";
	public String areaId = "";
}
