/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): one notice.
 */
package com.tencent.msdk.notice;

/**
 * Holds one notice's fields: strings start empty, the two kinds start as ALERT and TEXT, and val()
 * returns each constant's ordinal.
 */
public class NoticeInfo {
	public enum NoticeType {
		ALERT, SCROLL;

		public int val() {
			return ordinal();
		}
	}

	public enum ContentType {
		TEXT, IMAGE, WEB;

		public int val() {
			return ordinal();
		}
	}

	public String mAppId = "";
	public String mNoticeId = "";
	public String mOpenId = "";
	public String mNoticeUrl = "";
	public NoticeType mNoticeType = NoticeType.ALERT;
	public String mNoticeScene = "";
	public String mNoticeStartTime = "";
	public String mNoticeEndTime = "";
	public ContentType mNoticeContentType = ContentType.TEXT;
	public String mNoticeContentWebUrl = "";
	public String mNoticeHImgUrl = "";
	public String mNoticeHImgHash = "";
	public String mNoticeVImgUrl = "";
	public String mNoticeVImgHash = "";
	public String mNoticeContent = "";
	public String mNoticeTitle = "";
}
