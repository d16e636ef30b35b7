/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the app ids handed to Initialized.
 */
package com.tencent.msdk.api;

public class MsdkBaseInfo {
	public String qqAppId = "";
	public String wxAppId = "";
	public String msdkKey = "";
	public String offerId = "";
}
