/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): one person of a relation result.
 */
package com.tencent.msdk.remote.api;

public class PersonInfo {
	public String nickName = "";
	public String openId = "";
	public String gender = "";
	public String pictureSmall = "";
	public String pictureMiddle = "";
	public String pictureLarge = "";
	public String province = "";
	public String city = "";
}
