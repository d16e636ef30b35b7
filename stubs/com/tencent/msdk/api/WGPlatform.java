/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here). It keeps the observers it is
 * handed and answers each request through them on the main thread, with a result built from the
 * request's own values and flag 0. What the real service fetches from its server (the signed-in
 * account and its tokens, friends, notices, group and update details) comes from msdk-data.json
 * in stubs/. The login record is the last login's, none after logout. No QQ, WeChat, game hall or
 * app store is installed here. Reports, notices shown and opened pages are only logged (tag MSDK).
 */
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.myapp.autoupdate.WGSaveUpdateObserver;
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.remote.api.PersonInfo;
import com.tencent.msdk.remote.api.RelationRet;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WGPlatform {
	private static JSONObject sData = null;
	private static WGPlatformObserver sObserver = null;
	private static WGGroupObserver sGroupObserver = null;
	private static WGSaveUpdateObserver sUpdateObserver = null;
	private static LoginRet sLoginRecord = null;
	private static HashMap<String, GameGuild> sBoundGuilds = new HashMap<String, GameGuild>();

	private interface Answer<T> {
		void to(T observer);
	}

	private static <T> void answer(final T observer, final Answer<T> answer) {
		if (observer != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					answer.to(observer);
				}
			});
		}
	}

	private static JSONObject data() {
		if (sData == null) {
			try (InputStream in = WGPlatform.class.getResourceAsStream("/msdk-data.json")) {
				sData = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("msdk-data.json cannot be read", e);
			}
		}
		return sData;
	}

	private static void log(String message) {
		Log.i("MSDK", message);
	}

	/**
	 * Always false in this stub, whatever activity is passed.
	 */
	public static boolean IsDifferentActivity(Activity activity) {
		return false;
	}

	/**
	 * Empty in this stub: baseInfo is ignored and no app id or key is checked. Calls that need the
	 * real SDK initialized still answer here.
	 */
	public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
	}

	public static void WGSetPermission(int permission) {
		log("WGSetPermission " + permission);
	}

	public static void WGSetObserver(WGPlatformObserver observer) {
		sObserver = observer;
	}

	public static void WGSetGroupObserver(WGGroupObserver observer) {
		sGroupObserver = observer;
	}

	public static void WGSetSaveUpdateObserver(WGSaveUpdateObserver observer) {
		sUpdateObserver = observer;
	}

	public static String WGGetChannelId() {
		return data().optString("channelId");
	}

	public static String WGGetRegisterChannelId() {
		return data().optString("registerChannelId");
	}

	/**
	 * Always false in this stub, for any intent.
	 */
	public static boolean wakeUpFromHall(Intent intent) {
		return false;
	}

	/**
	 * A launch by a platform carries the extra "platform"; its other extras fill the wake-up
	 * result, and those that name no field of it go to extInfo.
	 */
	public static void handleCallback(Intent intent) {
		Bundle extras = intent != null ? intent.getExtras() : null;
		if (extras == null || !extras.containsKey("platform")) {
			return;
		}
		final WakeupRet ret = new WakeupRet();
		ret.flag = 0;
		ret.platform = Integer.parseInt(String.valueOf(extras.get("platform")));
		for (String key : extras.keySet()) {
			String value = String.valueOf(extras.get(key));
			if (key.equals("open_id")) ret.open_id = value;
			else if (key.equals("media_tag_name")) ret.media_tag_name = value;
			else if (key.equals("messageExt")) ret.messageExt = value;
			else if (key.equals("lang")) ret.lang = value;
			else if (key.equals("country")) ret.country = value;
			else if (!key.equals("platform")) {
				KVPair pair = new KVPair();
				pair.key = key;
				pair.value = value;
				ret.extInfo.add(pair);
			}
		}
		answer(sObserver, new Answer<WGPlatformObserver>() {
			public void to(WGPlatformObserver o) { o.OnWakeupNotify(ret); }
		});
	}

	/**
	 * Always false in this stub for every platform, so platform-specific branches only see the
	 * not-installed case. The real SDK reports whether the client is on the device.
	 */
	public static boolean WGIsPlatformInstalled(EPlatform platform) {
		return false;
	}

	/**
	 * No client or sign-in screen is opened. Any platform passed is answered at once with flag 0,
	 * using the account and tokens in msdk-data.json. The result is also kept as the login record
	 * that WGGetLoginRecord and WGRefreshWXToken read.
	 */
	public static void WGLogin(EPlatform platform) {
		JSONObject account = data().optJSONObject("account");
		final LoginRet ret = new LoginRet();
		ret.flag = 0;
		ret.platform = platform.val();
		ret.open_id = account.optString("open_id");
		ret.user_id = account.optString("user_id");
		ret.pf = account.optString("pf");
		ret.pf_key = account.optString("pf_key");
		JSONArray tokens = account.optJSONArray("tokens");
		for (int i = 0; i < tokens.length(); i++) {
			TokenRet token = new TokenRet();
			token.type = tokens.optJSONObject(i).optInt("type");
			token.value = tokens.optJSONObject(i).optString("value");
			token.expiration = tokens.optJSONObject(i).optLong("expiration");
			ret.token.add(token);
		}
		sLoginRecord = ret;
		answer(sObserver, new Answer<WGPlatformObserver>() {
			public void to(WGPlatformObserver o) { o.OnLoginNotify(ret); }
		});
	}

	/**
	 * No QR code is shown; this behaves exactly like WGLogin.
	 */
	public static void WGQrCodeLogin(EPlatform platform) {
		WGLogin(platform);
	}

	/**
	 * Only clears the record kept by the stub. No observer is told of the logout.
	 */
	public static void WGLogout() {
		sLoginRecord = null;
	}

	/**
	 * Leaves ret untouched when there is no login record, so the caller sees whatever values it
	 * put in ret beforehand.
	 */
	public static void WGGetLoginRecord(LoginRet ret) {
		if (sLoginRecord != null) {
			ret.flag = sLoginRecord.flag;
			ret.desc = sLoginRecord.desc;
			ret.platform = sLoginRecord.platform;
			ret.open_id = sLoginRecord.open_id;
			ret.user_id = sLoginRecord.user_id;
			ret.pf = sLoginRecord.pf;
			ret.pf_key = sLoginRecord.pf_key;
			ret.token = new Vector<TokenRet>(sLoginRecord.token);
		}
	}

	/**
	 * Switches to the account that woke the game up; none is pending here, so it answers false.
	 */
	public static boolean WGSwitchUser(boolean switchToLaunchUser) {
		return false;
	}

	/**
	 * Answers only when the last login was on the WeChat platform. It resends the stored login
	 * unchanged, with no new token values.
	 */
	public static void WGRefreshWXToken() {
		if (sLoginRecord != null && sLoginRecord.platform == EPlatform.ePlatform_Weixin.val()) {
			final LoginRet ret = sLoginRecord;
			answer(sObserver, new Answer<WGPlatformObserver>() {
				public void to(WGPlatformObserver o) { o.OnLoginNotify(ret); }
			});
		}
	}

	private static PersonInfo person(JSONObject p) {
		PersonInfo person = new PersonInfo();
		person.nickName = p.optString("nickName");
		person.openId = p.optString("openId");
		person.gender = p.optString("gender");
		person.pictureSmall = p.optString("pictureSmall");
		person.pictureMiddle = p.optString("pictureMiddle");
		person.pictureLarge = p.optString("pictureLarge");
		person.province = p.optString("province");
		person.city = p.optString("city");
		return person;
	}

	private static void relation(final RelationRet ret) {
		ret.flag = 0;
		answer(sObserver, new Answer<WGPlatformObserver>() {
			public void to(WGPlatformObserver o) { o.OnRelationNotify(ret); }
		});
	}

	private static void friends() {
		RelationRet ret = new RelationRet();
		JSONArray friends = data().optJSONArray("friends");
		for (int i = 0; i < friends.length(); i++) {
			ret.persons.add(person(friends.optJSONObject(i)));
		}
		relation(ret);
	}

	private static void myInfo() {
		RelationRet ret = new RelationRet();
		if (sLoginRecord != null) {
			PersonInfo me = new PersonInfo();
			me.openId = sLoginRecord.open_id;
			me.nickName = data().optJSONObject("account").optString("nickName");
			ret.persons.add(me);
		}
		relation(ret);
	}

	public static void WGQueryQQGameFriendsInfo() {
		friends();
	}

	public static void WGQueryWXGameFriendsInfo() {
		friends();
	}

	public static void WGQueryQQMyInfo() {
		myInfo();
	}

	public static void WGQueryWXMyInfo() {
		myInfo();
	}

	/**
	 * Nothing reaches any platform. Every share is answered success (flag 0), carrying only the
	 * extInfo the caller passed, or "" where the method has none.
	 */
	private static void share(EPlatform platform, String extInfo) {
		final ShareRet ret = new ShareRet();
		ret.flag = 0;
		ret.platform = platform.val();
		ret.extInfo = extInfo;
		answer(sObserver, new Answer<WGPlatformObserver>() {
			public void to(WGPlatformObserver o) { o.OnShareNotify(ret); }
		});
	}

	public static void WGSendToWeixin(String title, String desc, String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt) {
		share(EPlatform.ePlatform_Weixin, messageExt);
	}

	public static void WGSendToWeixinWithUrl(eWechatScene scene, String title, String desc, String url, String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt) {
		share(EPlatform.ePlatform_Weixin, messageExt);
	}

	public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData, int imgDataLen) {
		share(EPlatform.ePlatform_Weixin, "");
	}

	public static void WGSendToWeixinWithPhotoPath(eWechatScene scene, String mediaTagName, String imgPath, String messageExt, String mediaAction) {
		share(EPlatform.ePlatform_Weixin, messageExt);
	}

	public static void WGSendToWXGameFriend(String fOpenId, String title, String description, String messageExt, String mediaTagName, String thumbMediaId) {
		share(EPlatform.ePlatform_Weixin, messageExt);
	}

	public static void WGSendToQQ(eQQScene scene, String title, String desc, String url, String imgUrl, int imgUrlLen) {
		share(EPlatform.ePlatform_QQ, "");
	}

	public static void WGSendToQQWithPhoto(eQQScene scene, String imgFilePath) {
		share(EPlatform.ePlatform_QQ, "");
	}

	public static void WGSendToQQGameFriend(int act, String fOpenId, String title, String summary, String targetUrl, String imgUrl, String previewText, String gameTag) {
		share(EPlatform.ePlatform_QQ, gameTag);
	}

	public static void WGOpenWeiXinDeeplink(String link) {
		log("WGOpenWeiXinDeeplink " + link);
	}

	public static void WGOpenUrl(String url) {
		log("WGOpenUrl " + url);
	}

	public static void WGOpenFullScreenWebViewWithJson(String json) {
		log("WGOpenFullScreenWebViewWithJson " + json);
	}

	public static void WGReportEvent(String name, HashMap<String, String> params, boolean isRealTime) {
		log("WGReportEvent " + name + " " + new JSONObject(params) + " " + isRealTime);
	}

	public static void WGReportPrajna(String serialNumber) {
		log("WGReportPrajna " + serialNumber);
	}

	public static void WGShowNotice(String scene) {
		log("WGShowNotice " + scene);
	}

	public static void WGHideScrollNotice() {
		log("WGHideScrollNotice");
	}

	/**
	 * The notices of msdk-data.json whose scene is the one asked for.
	 */
	public static Vector<NoticeInfo> WGGetNoticeData(String scene) {
		Vector<NoticeInfo> notices = new Vector<NoticeInfo>();
		JSONArray all = data().optJSONArray("notices");
		for (int i = 0; i < all.length(); i++) {
			JSONObject n = all.optJSONObject(i);
			if (!n.optString("msg_scene").equals(scene)) {
				continue;
			}
			NoticeInfo info = new NoticeInfo();
			info.mAppId = n.optString("app_id");
			info.mNoticeId = n.optString("msg_id");
			info.mOpenId = n.optString("open_id");
			info.mNoticeUrl = n.optString("msg_url");
			info.mNoticeType = NoticeInfo.NoticeType.values()[n.optInt("msg_type")];
			info.mNoticeScene = n.optString("msg_scene");
			info.mNoticeStartTime = n.optString("start_time");
			info.mNoticeEndTime = n.optString("end_time");
			info.mNoticeContentType = NoticeInfo.ContentType.values()[n.optInt("content_type")];
			info.mNoticeContentWebUrl = n.optString("content_url");
			info.mNoticeHImgUrl = n.optString("h_img_url");
			info.mNoticeHImgHash = n.optString("h_img_hash");
			info.mNoticeVImgUrl = n.optString("v_img_url");
			info.mNoticeVImgHash = n.optString("v_img_hash");
			info.mNoticeContent = n.optString("msg_content");
			info.mNoticeTitle = n.optString("msg_title");
			notices.add(info);
		}
		return notices;
	}

	/**
	 * A group result on the platform: the group details of msdk-data.json, with the request's own
	 * values laid over them by the caller.
	 */
	private static GroupRet group(EPlatform platform) {
		JSONObject g = data().optJSONObject("group");
		GroupRet ret = new GroupRet();
		ret.flag = 0;
		ret.platform = platform.val();
		QQGroupInfo info = ret.getQQGroupInfo();
		info.groupName = g.optString("groupName");
		info.fingerMemo = g.optString("fingerMemo");
		info.memberNum = g.optString("memberNum");
		info.maxNum = g.optString("maxNum");
		info.ownerOpenid = g.optString("ownerOpenid");
		info.adminOpenids = g.optString("adminOpenids");
		info.groupOpenid = g.optString("groupOpenid");
		info.groupKey = g.optString("groupKey");
		return ret;
	}

	/**
	 * A V2 result carrying the guild and, when a group id is given, that group.
	 */
	private static GroupRet groupV2(GameGuild guild, String groupId, String groupName) {
		GroupRet ret = group(EPlatform.ePlatform_QQ);
		ret.mQQGroupInfoV2.guildId = guild != null ? guild.guildId : "";
		ret.mQQGroupInfoV2.guildName = guild != null ? guild.guildName : "";
		ret.mQQGroupInfoV2.relation = data().optJSONObject("group").optInt("relation");
		if (groupId != null) {
			QQGroup group = new QQGroup();
			group.groupId = groupId;
			group.groupName = groupName;
			ret.mQQGroupInfoV2.qqGroups.add(group);
		}
		return ret;
	}

	private static JSONObject firstQQGroup() {
		return data().optJSONObject("group").optJSONArray("qqGroups").optJSONObject(0);
	}

	public static void WGBindQQGroup(String unionid, String unionName, String zoneid, String signature) {
		final GroupRet ret = group(EPlatform.ePlatform_QQ);
		ret.getQQGroupInfo().unionid = unionid;
		ret.getQQGroupInfo().zoneid = zoneid;
		ret.getQQGroupInfo().groupName = unionName;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnBindGroupNotify(ret); }
		});
	}

	public static void WGQueryQQGroupInfo(String unionid, String zoneid) {
		final GroupRet ret = group(EPlatform.ePlatform_QQ);
		ret.getQQGroupInfo().unionid = unionid;
		ret.getQQGroupInfo().zoneid = zoneid;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnQueryGroupInfoNotify(ret); }
		});
	}

	public static void WGQueryQQGroupKey(String groupOpenid) {
		final GroupRet ret = group(EPlatform.ePlatform_QQ);
		ret.getQQGroupInfo().groupOpenid = groupOpenid;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnQueryQQGroupKeyNotify(ret); }
		});
	}

	public static void WGJoinQQGroup(String qqGroupKey) {
		final GroupRet ret = group(EPlatform.ePlatform_QQ);
		ret.getQQGroupInfo().groupKey = qqGroupKey;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnJoinQQGroupNotify(ret); }
		});
	}

	public static void WGUnbindQQGroup(String groupOpenid, String unionid) {
		final GroupRet ret = group(EPlatform.ePlatform_QQ);
		ret.getQQGroupInfo().groupOpenid = groupOpenid;
		ret.getQQGroupInfo().unionid = unionid;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnUnbindGroupNotify(ret); }
		});
	}

	public static void WGCreateWXGroup(String unionid, String chatRoomName, String chatRoomNickName) {
		final GroupRet ret = group(EPlatform.ePlatform_Weixin);
		ret.getQQGroupInfo().unionid = unionid;
		ret.getQQGroupInfo().groupName = chatRoomName;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnCreateWXGroupNotify(ret); }
		});
	}

	public static void WGJoinWXGroup(String unionid, String chatRoomNickName) {
		final GroupRet ret = group(EPlatform.ePlatform_Weixin);
		ret.getQQGroupInfo().unionid = unionid;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnJoinWXGroupNotify(ret); }
		});
	}

	public static void WGQueryWXGroupInfo(String unionid, String openIdList) {
		final GroupRet ret = group(EPlatform.ePlatform_Weixin);
		ret.getQQGroupInfo().unionid = unionid;
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnQueryWXGroupStatusNotify(ret); }
		});
	}

	public static void WGSendToWXGroup(int msgType, int subType, String unionid, String title, String description, String messageExt, String mediaTagName, String imgUrl, String msdkExtInfo) {
		share(EPlatform.ePlatform_Weixin, msdkExtInfo);
	}

	public static void WGCreateQQGroupV2(GameGuild guild) {
		JSONObject group = firstQQGroup();
		sBoundGuilds.put(group.optString("groupId"), guild);
		final GroupRet ret = groupV2(guild, group.optString("groupId"), group.optString("groupName"));
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnCreateGroupV2Notify(ret); }
		});
	}

	public static void WGBindExistQQGroupV2(GameGuild guild, String groupId, String groupName) {
		sBoundGuilds.put(groupId, guild);
		final GroupRet ret = groupV2(guild, groupId, groupName);
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnBindExistGroupV2Notify(ret); }
		});
	}

	public static void WGQueryQQGroupInfoV2(String groupId) {
		final GroupRet ret = groupV2(sBoundGuilds.get(groupId), groupId, firstQQGroup().optString("groupName"));
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnQueryGroupInfoV2Notify(ret); }
		});
	}

	public static void WGJoinQQGroupV2(GameGuild guild, String groupId) {
		final GroupRet ret = groupV2(guild, groupId, firstQQGroup().optString("groupName"));
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnJoinGroupV2Notify(ret); }
		});
	}

	/**
	 * Removes only the first bound group whose guild equals this object. The guild's identity is
	 * compared, not its ids.
	 */
	public static void WGUnbindQQGroupV2(GameGuild guild) {
		sBoundGuilds.values().remove(guild);
		final GroupRet ret = groupV2(guild, null, null);
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnUnbindGroupV2Notify(ret); }
		});
	}

	public static void WGGetQQGroupCodeV2(GameGuild guild) {
		final GroupRet ret = groupV2(guild, null, null);
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnGetGroupCodeV2Notify(ret); }
		});
	}

	public static void WGQueryBindGuildV2(String groupId, int type) {
		final GroupRet ret = groupV2(sBoundGuilds.get(groupId), null, null);
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnQueryBindGuildV2Notify(ret); }
		});
	}

	public static void WGGetQQGroupListV2() {
		final GroupRet ret = groupV2(null, null, null);
		JSONArray groups = data().optJSONObject("group").optJSONArray("qqGroups");
		for (int i = 0; i < groups.length(); i++) {
			QQGroup group = new QQGroup();
			group.groupId = groups.optJSONObject(i).optString("groupId");
			group.groupName = groups.optJSONObject(i).optString("groupName");
			ret.mQQGroupInfoV2.qqGroups.add(group);
		}
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnGetGroupListV2Notify(ret); }
		});
	}

	public static void WGRemindGuildLeaderV2(GameGuild guild) {
		final GroupRet ret = groupV2(guild, null, null);
		answer(sGroupObserver, new Answer<WGGroupObserver>() {
			public void to(WGGroupObserver o) { o.OnRemindGuildLeaderV2Notify(ret); }
		});
	}

	public static void WGCheckNeedUpdate() {
		final JSONObject u = data().optJSONObject("update");
		answer(sUpdateObserver, new Answer<WGSaveUpdateObserver>() {
			public void to(WGSaveUpdateObserver o) {
				o.OnCheckNeedUpdateInfo(u.optLong("newApkSize"), u.optString("newFeature"), u.optLong("patchSize"),
					u.optInt("status"), u.optString("updateDownloadUrl"), u.optInt("updateMethod"));
			}
		});
	}

	/**
	 * The app store (YYB) is not installed here: 1.
	 */
	public static int WGCheckYYBInstalled() {
		// Always 1, so callers follow the not-installed path.
		return 1;
	}

	/**
	 * Reports the update's download as received whole and finished (state 0), through the app
	 * store's callbacks when asked to use it.
	 */
	public static void WGStartSaveUpdate(final boolean useYYB) {
		final JSONObject u = data().optJSONObject("update");
		final long size = u.optLong("patchSize");
		final String url = u.optString("updateDownloadUrl");
		answer(sUpdateObserver, new Answer<WGSaveUpdateObserver>() {
			public void to(WGSaveUpdateObserver o) {
				if (useYYB) {
					o.OnDownloadYYBProgressChanged(url, size, size);
					o.OnDownloadYYBStateChanged(url, 0, 0, "");
				} else {
					o.OnDownloadAppProgressChanged(size, size);
					o.OnDownloadAppStateChanged(0, 0, "");
				}
			}
		});
	}

	/**
	 * This and the lifecycle hooks below have empty bodies in this stub, so no state is saved or
	 * restored across pause, resume, restart or stop.
	 */
	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onRestart() {
	}

	public static void onStop() {
	}

	public static void onDestory(Activity activity) {
	}

	/**
	 * Ignores every result, so a platform's answer coming back through an activity result never
	 * reaches the observer.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
