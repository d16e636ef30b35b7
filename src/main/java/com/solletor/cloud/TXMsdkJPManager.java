/*
 * Bridges native code and a Java-side listener in two directions. Results arrive as JSON text,
 * such as login, share, group and download events. They enter through the public On* methods,
 * which hand the string unchanged to matching native methods whose bodies live in a loaded native
 * library. Requests go the other way: each static snake_case method fetches the lazily created
 * singleton and calls its camelCase twin, which forwards every argument to the ITXMsdkJPListener
 * installed by SetListener. The listener field is the only mutable state. Until SetListener gets a
 * non-null value, requests are silently dropped and query methods return fixed defaults: an empty
 * string, false or 1.
 */
package com.solletor.cloud;

public class TXMsdkJPManager {

	/**
	 * Shared by every static entry point below. It stays null until the first GetInstance call
	 * creates it. The private constructor means GetInstance is the only way to obtain an instance.
	 */
	private static TXMsdkJPManager  instance = null;
	/**
	 * Receives every outgoing request. Each forwarding method checks it for null first, so calls
	 * made before SetListener either do nothing or return a default value, and no exception is
	 * raised.
	 */
	private ITXMsdkJPListener listener = null;
	
	/**
	 * Check-then-create: the first call builds the instance, and every later call returns that
	 * same object. Any static snake_case method can therefore be the first to trigger creation.
	 */
	public static TXMsdkJPManager GetInstance() {
		if(instance == null) {
			instance = new TXMsdkJPManager();
		}
		
		return instance;
	}
	
	/**
	 * Private, so nothing outside this class can make a second instance that would hold a separate
	 * listener.
	 */
	private TXMsdkJPManager() {}	
	
	/**
	 * Replaces any earlier listener outright, because only one is held at a time. Passing null
	 * turns every request back into a no-op, and queries return their defaults again.
	 */
	public void SetListener(ITXMsdkJPListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Each native method takes the JSON text exactly as received. Their implementations come from
	 * a native library, so calling one before that library is loaded and linked throws
	 * UnsatisfiedLinkError.
	 */
	private native void nativeOnLoginNotifyResponse(String inJsonString);
	private native void nativeOnShareNotifyResponse(String inJsonString);
	private native void nativeOnWakeupNotifyResponse(String inJsonString);
	private native void nativeOnRelationNotifyResponse(String inJsonString);
	private native void nativeOnQueryGroupInfoNotify(String inJsonString);
	private native void nativeOnBindGroupNotify(String inJsonString);
	private native void nativeOnUnbindGroupNotify(String inJsonString);
	private native void nativeOnQueryQQGroupKeyNotify(String inJsonString);
	private native void nativeOnJoinWXGroupNotify(String inJsonString);
	private native void nativeOnCreateWXGroupNotify(String inJsonString);
	private native void nativeOnCreateGroupV2Notify(String inJsonString);
	private native void nativeOnJoinGroupV2Notify(String inJsonString);
	private native void nativeOnQueryGroupInfoV2Notify(String inJsonString);
	private native void nativeOnUnbindGroupV2Notify(String inJsonString);
	private native void nativeOnBindExistGroupV2Notify(String inJsonString);
	private native void nativeOnGetGroupCodeV2Notify(String inJsonString);
	private native void nativeOnQueryBindGuildV2Notify(String inJsonString);
	private native void nativeOnRemindGuildLeaderV2Notify(String inJsonString);
	private native void nativeOnGetGroupListV2Notify(String inJsonString);

	/**
	 * The only native callback with no payload; its public wrapper further down likewise takes no
	 * argument.
	 */
	private native void nativeOnUnipayNeedLogin();
	private native void nativeOnUnipayCallBack(String inJsonString);
	private native void nativeOnSendSaveDataToServer(String inJsonString);
		
	/**
	 * The On* notifications never consult the listener, so they reach native code even when
	 * SetListener was never called. Each passes its argument through unchanged, including null.
	 */
	public void OnLoginNotifyResponse(String inJsonString) {
		nativeOnLoginNotifyResponse(inJsonString);
	}
	public void OnShareNotifyResponse(String inJsonString) {
		nativeOnShareNotifyResponse(inJsonString);
	}
	public void OnWakeupNotifyResponse(String inJsonString) {
		nativeOnWakeupNotifyResponse(inJsonString);
	}
	public void OnRelationNotifyResponse(String inJsonString) {
		nativeOnRelationNotifyResponse(inJsonString);
	}
	public void OnQueryGroupInfoNotify(String inJsonString) {
		nativeOnQueryGroupInfoNotify(inJsonString);
	}
	public void OnBindGroupNotify(String inJsonString) {
		nativeOnBindGroupNotify(inJsonString);
	}
	public void OnUnbindGroupNotify(String inJsonString) {
		nativeOnUnbindGroupNotify(inJsonString);
	}
	public void OnQueryQQGroupKeyNotify(String inJsonString) {
		nativeOnQueryQQGroupKeyNotify(inJsonString);
	}
	public void OnJoinWXGroupNotify(String inJsonString) {
		nativeOnJoinWXGroupNotify(inJsonString);
	}
	public void OnCreateWXGroupNotify(String inJsonString) {
		nativeOnCreateWXGroupNotify(inJsonString);
	}

	/**
	 * The V2 group notifications follow the same one-to-one pattern. Each public method calls only
	 * the native method with the matching name.
	 */
	public void OnCreateGroupV2Notify(String inJsonString) {
		nativeOnCreateGroupV2Notify(inJsonString);
	}
	public void OnJoinGroupV2Notify(String inJsonString) {
		nativeOnJoinGroupV2Notify(inJsonString);
	}
	public void OnQueryGroupInfoV2Notify(String inJsonString) {
		nativeOnQueryGroupInfoV2Notify(inJsonString);
	}
	public void OnUnbindGroupV2Notify(String inJsonString) {
		nativeOnUnbindGroupV2Notify(inJsonString);
	}
	
	public void OnBindExistGroupV2Notify(String inJsonString) {
		nativeOnBindExistGroupV2Notify(inJsonString);
	}
	public void OnGetGroupCodeV2Notify(String inJsonString) {
		nativeOnGetGroupCodeV2Notify(inJsonString);
	}
	public void OnQueryBindGuildV2Notify(String inJsonString) {
		nativeOnQueryBindGuildV2Notify(inJsonString);
	}
	public void OnRemindGuildLeaderV2Notify(String inJsonString) {
		nativeOnRemindGuildLeaderV2Notify(inJsonString);
	}
	public void OnGetGroupListV2Notify(String inJsonString) {
		nativeOnGetGroupListV2Notify(inJsonString);
	}


	/**
	 * Takes nothing and forwards nothing, matching the argument-less native declaration above it.
	 */
	public void OnUnipayNeedLogin() {
		nativeOnUnipayNeedLogin();
	}
	/**
	 * Payment and save-data results travel as JSON text in the same pass-through way.
	 */
	public void OnUnipayCallBack(String inJsonString) {
		nativeOnUnipayCallBack(inJsonString);
	}
	public void OnSendSaveDataToServer(String inJsonString) {
		nativeOnSendSaveDataToServer(inJsonString);
	}
	
	
	// 下载应用回调
	private native void nativeOnCheckNeedUpdateInfo(String inJsonString);
	/**
	 * These native methods carry download progress and state as JSON text. Each has a public
	 * wrapper below with the same name minus the native prefix.
	 */
	private native void nativeOnDownloadAppProgressChanged(String  inJsonString);
	private native void nativeOnDownloadYYBProgressChanged(String  inJsonString);
	private native void nativeOnDownloadAppStateChanged(String  inJsonString);
	private native void nativeOnDownloadYYBStateChanged(String  inJsonString);

	/**
	 * Same pass-through rule as the earlier notifications: no listener check and no parsing on the
	 * Java side.
	 */
	public void OnCheckNeedUpdateInfo(String inJsonString) {
		nativeOnCheckNeedUpdateInfo(inJsonString);
	}
	public void OnDownloadAppProgressChanged(String  inJsonString) {
		nativeOnDownloadAppProgressChanged(inJsonString);
	}
	public void OnDownloadAppStateChanged(String  inJsonString) {
		nativeOnDownloadAppStateChanged(inJsonString);
	}
	
	/**
	 * The YYB progress and state events use native methods of their own, separate from the app
	 * download ones, so the two streams do not mix.
	 */
	public void OnDownloadYYBProgressChanged(String  inJsonString) {
		nativeOnDownloadYYBProgressChanged(inJsonString);
	}
	
	public void OnDownloadYYBStateChanged(String  inJsonString) {
		nativeOnDownloadYYBStateChanged(inJsonString);
	}
	
	
	/**
	 * Calling this creates the singleton if no other entry point has done so yet, then runs
	 * initMsdk on it.
	 */
	public static void init_msdk() {
		TXMsdkJPManager.GetInstance().initMsdk();
	}
	
	public void initMsdk() {
		if (listener != null) {
			listener.initMsdk();
		}
	}
	
	/**
	 * Pattern used by every static entry point from here on: resolve the singleton, then call its
	 * instance method with the arguments in the same order.
	 */
	public static void on_recv_save_data(String inJsonString) {
		TXMsdkJPManager.GetInstance().onRecvSaveData(inJsonString);
	}
	
	/**
	 * With no listener, the save data is dropped and nothing reports the loss.
	 */
	public void onRecvSaveData(String inJsonString) {
		if (listener != null) {
			
			listener.onRecvSaveData(inJsonString);
		}
	}
	
	/**
	 * The two ints and two strings keep their order through both hops, ending at
	 * listener.tssSetUserInfo.
	 */
	public static void tss_set_user_info(int platId, String openId, int worldId, String roleId) {
		TXMsdkJPManager.GetInstance().tssSetUserInfo(platId, openId, worldId, roleId);
	}
	
	public void tssSetUserInfo(int platId, String openId, int worldId, String roleId) {
		if (listener != null) {
			
			listener.tssSetUserInfo(platId, openId, worldId, roleId);
		}
	}	
	
	public static String domain_to_ip(String domain) {
		return TXMsdkJPManager.GetInstance().domainToIp(domain);
	}
	
	/**
	 * The result starts as an empty string, so with no listener the caller gets "" rather
	 * than null. With a listener, whatever it returns, including null, is passed straight back.
	 */
	public String domainToIp(String domain) {
		String jsonStr = "";
		
		if (listener != null) {
			jsonStr = listener.domainToIp(domain);
		}
		
		return jsonStr;
	}

	public static String get_login_record() {
		return TXMsdkJPManager.GetInstance().getLoginRecord();
	}
	
	/**
	 * Same default rule as domainToIp: an empty string without a listener, and otherwise the
	 * listener's own value.
	 */
	public String getLoginRecord() {
		String jsonStr = "";
		
		if (listener != null) {
			jsonStr = listener.getLoginRecord();
		}
		
		return jsonStr;
	}	
	
	public static void set_permission(int permissionType) {
		TXMsdkJPManager.GetInstance().setPermission(permissionType);
	}
	
	/**
	 * The int is not checked or mapped here; any range rules belong to the listener.
	 */
	public void setPermission(int permissionType) {
		if (listener != null) {			
			listener.setPermission(permissionType);
		}
	}		
	
	/**
	 * The static method is lower-case login while the instance method is capitalised Login. Java
	 * treats them as distinct names, so both coexist in this class.
	 */
	public static void login(int platform) {
		TXMsdkJPManager.GetInstance().Login(platform);
	}
	
	/**
	 * The listener method is lower-case login, unlike this wrapper, so a listener must implement
	 * exactly that spelling.
	 */
	public void Login(int platform) {
		if (listener != null) {			
			listener.login(platform);
		}
	}
			
	public static void login_out() {
		TXMsdkJPManager.GetInstance().loginOut();
	}
	
	/**
	 * Only forwards the request. This class keeps no login state, so nothing here is cleared.
	 */
	public void loginOut() {
		if (listener != null) {			
			listener.loginOut();
		}
	}
	
	public static boolean switch_user(boolean bClearCache) {
		return TXMsdkJPManager.GetInstance().switchUser(bClearCache);
	}
	
	/**
	 * Defaults to false when no listener is set, so a caller cannot tell a missing listener from a
	 * listener that answered false.
	 */
	public boolean switchUser(boolean bClearCache) {
		boolean bRet = false;
		if (listener != null) {			
			bRet = listener.switchUser(bClearCache);
		}
		
		return bRet;
	}	
	
	public static void refresh_wx_token() {
		TXMsdkJPManager.GetInstance().refreshWXToken();
	}
	
	/**
	 * No result is returned here; any outcome would have to come back through another path.
	 */
	public void refreshWXToken() {
		if (listener != null) {
			listener.refreshWXToken();
		}
	}
	
    public static String get_appId_info() {
    	return TXMsdkJPManager.GetInstance().getAppIdInfo();
    } 

    /**
     * Empty-string default again. The listener's value is returned as-is, with no JSON checking.
     */
    public String getAppIdInfo() {
    	String jsonStr = "";
    	
    	if (listener != null) {
    		jsonStr = listener.getAppIdInfo();
    	}
    	
    	return jsonStr;
    }
    
    public static boolean is_platform_installed(int platform) {
    	return TXMsdkJPManager.GetInstance().isPlatformInstalled(platform);
    }
    
    /**
     * Returns false without a listener.
     */
    public boolean isPlatformInstalled(int platform) {   	    	
    	return listener != null && listener.isPlatformInstalled(platform);
    }
    
	public static void set_prop_unit(String prop_unit) {
		TXMsdkJPManager.GetInstance().setPropUnit(prop_unit);
	}
	
	/**
	 * The string is forwarded unchanged; this class never stores it.
	 */
	public void setPropUnit(String prop_unit) {
		if (listener != null) {
			listener.setPropUnit(prop_unit);
		}
	}	
			
// qq
	public static void query_qq_game_friends_info() {
		TXMsdkJPManager.GetInstance().QueryQQGameFriendsInfo();
	}
	
	/**
	 * Fire-and-forget from this class's point of view: the method returns nothing, and friend data
	 * is never handled here.
	 */
	public void QueryQQGameFriendsInfo() {
		if (listener != null) {
			listener.QueryQQGameFriendsInfo();
		}
	}	

// wx
	public static void query_wx_game_friends_info() {
		TXMsdkJPManager.GetInstance().QueryWXGameFriendsInfo();
	}
	
	/**
	 * Same as the QQ query, but calls listener.QueryWXGameFriendsInfo instead.
	 */
	public void QueryWXGameFriendsInfo() {
		if (listener != null) {
			listener.QueryWXGameFriendsInfo();
		}
	}
	
// share	
	public static void send_to_weixin(String title, String desc, String mediaTagName, String thumbPath, String extInfo) {
		TXMsdkJPManager.GetInstance().SendToWeixin(title, desc, mediaTagName, thumbPath, extInfo);
	}
	
	/**
	 * All five strings pass through in the same order, so swapping arguments at a call site is not
	 * caught anywhere in this class.
	 */
	public void SendToWeixin(String title, String desc, String mediaTagName, String thumbPath, String extInfo) {
		if (listener != null) {
			listener.SendToWeixin(title, desc, mediaTagName, thumbPath, extInfo);
		}
	}
	
	public static void send_to_weixin_with_url(int actType, String title, String desc, String url, String mediaTagName, String thumbPath, String extInfo) {
		TXMsdkJPManager.GetInstance().SendToWeixinWithUrl(actType, title, desc, url, mediaTagName, thumbPath, extInfo);
	}
	
	/**
	 * The int actType comes first, and url sits between desc and mediaTagName. Positional order
	 * has to match the listener's signature exactly.
	 */
	public void SendToWeixinWithUrl(int actType, String title, String desc, String url, String mediaTagName, String thumbPath, String extInfo) {
		if (listener != null) {
			listener.SendToWeixinWithUrl(actType, title, desc, url, mediaTagName, thumbPath, extInfo);
		}
	}

	public static void send_to_weixin_with_photo(int actType, String title, String thumbPath) {
		TXMsdkJPManager.GetInstance().SendToWeixinWithPhoto(actType, title, thumbPath);
	}
	
	/**
	 * Only three values are forwarded: the action type, a title and a thumbnail path.
	 */
	public void SendToWeixinWithPhoto(int actType, String title, String thumbPath) {
		if (listener != null) {
			listener.SendToWeixinWithPhoto(actType, title, thumbPath);
		}
	}	

	public static void send_to_weixin_with_photo_ex(int actType, String title, String thumbPath, String openId, String switchName) {
		TXMsdkJPManager.GetInstance().SendToWeixinwithPhotoEx(actType, title, thumbPath, openId, switchName);
	}
	
	/**
	 * The instance method is spelled SendToWeixinwithPhotoEx, with a lower-case w. The listener
	 * method uses the same casing, so renaming one without the other breaks the call.
	 */
	public void SendToWeixinwithPhotoEx(int actType, String title, String thumbPath, String openId, String switchName) {
		if (listener != null) {
			listener.SendToWeixinwithPhotoEx(actType, title, thumbPath, openId, switchName);
		}
	}	
		
	public static void send_to_qq(int actType, String title, String desc, String url, String imgUrl) {
		TXMsdkJPManager.GetInstance().SendToQQ(actType, title, desc, url, imgUrl);
	}
	
	/**
	 * Five values are forwarded in order: actType, then title, desc, url and imgUrl.
	 */
	public void SendToQQ(int actType, String title, String desc, String url, String imgUrl) {
		if (listener != null) {
			listener.SendToQQ(actType, title, desc, url, imgUrl);
		}
	}		
	
	public static void send_to_qq_with_photo(int actType, String thumbPath) {
		TXMsdkJPManager.GetInstance().sendToQQWithphoto(actType, thumbPath);
	}
	
	/**
	 * The lower-case p in sendToQQWithphoto is matched by the listener method name.
	 */
	public void sendToQQWithphoto(int actType, String thumbPath) {
		if (listener != null) {
			listener.sendToQQWithphoto(actType, thumbPath);
		}
	}	

	public static void send_to_qq_game_friend(int actType, String openId, String title, String summary, String targetUrl, String imgUrl, String messageExt, String gameTag) {
		TXMsdkJPManager.GetInstance().SendToQQGameFriend(actType, openId, title, summary, targetUrl, imgUrl, messageExt, gameTag);
	}
	
	/**
	 * Eight arguments, ending in gameTag. All of them reach the listener untouched.
	 */
	public void SendToQQGameFriend(int actType, String openId, String title, String summary, String targetUrl, String imgUrl, String messageExt, String gameTag) {
		if (listener != null) {
			listener.SendToQQGameFriend(actType, openId, title, summary, targetUrl, imgUrl, messageExt, gameTag);
		}
	}	
	
	public static void send_to_wx_game_friend(String openId, String title, String desc, String mediaTagName, String thumbPath, String extInfo) {
		TXMsdkJPManager.GetInstance().SendToWXGameFriend(openId, title, desc, mediaTagName, thumbPath, extInfo);
	}
	
	/**
	 * openId comes first, followed by the same five fields that send_to_weixin uses.
	 */
	public void SendToWXGameFriend(String openId, String title, String desc, String mediaTagName, String thumbPath, String extInfo) {
		if (listener != null) {
			listener.SendToWXGameFriend(openId, title, desc, mediaTagName, thumbPath, extInfo);
		}
	}	

	public static void open_wx_deep_link(String openId) {
		TXMsdkJPManager.GetInstance().OpenWeiXinDeeplink(openId);
	}
	
	/**
	 * The static name open_wx_deep_link maps to OpenWeiXinDeeplink on both this class and the
	 * listener.
	 */
	public void OpenWeiXinDeeplink(String openId) {
		if (listener != null) {
			listener.OpenWeiXinDeeplink(openId);
		}
	}

	
	public static void feed_back(String json) {
		TXMsdkJPManager.GetInstance().Feedback(json);
	}
	
	/**
	 * The single string is forwarded unchanged to listener.Feedback.
	 */
	public void Feedback(String json) {
		if (listener != null) {
			listener.Feedback(json);
		}
	}		
	
	public static void query_qq_my_info() {
		TXMsdkJPManager.GetInstance().QueryQQMyInfo();
	}	
	
	/**
	 * No argument and no return value; only the listener call happens.
	 */
	public void QueryQQMyInfo() {
		if (listener != null) {
			listener.QueryQQMyInfo();
		}
	}
	
	public static void query_wx_my_info() {
		TXMsdkJPManager.GetInstance().QueryWXMyInfo();
	}	
	
	/**
	 * Same shape as QueryQQMyInfo, routed to listener.QueryWXMyInfo.
	 */
	public void QueryWXMyInfo() {
		if (listener != null) {
			listener.QueryWXMyInfo();
		}
	}
	
// other
	public static void open_url(String url) {
		TXMsdkJPManager.GetInstance().WGOpenUrl(url);
	}
	
	/**
	 * The url is handed to listener.WGOpenUrl as-is.
	 */
	public void WGOpenUrl(String url) {
		if (listener != null) {
			listener.WGOpenUrl(url);
		}
	}
	
	public static void open_full_screen_webview_with_json(String json) {
		TXMsdkJPManager.GetInstance().WGOpenFullScreenWebViewWithJson(json);
	}
	
	/**
	 * The JSON text passes through without being parsed.
	 */
	public void WGOpenFullScreenWebViewWithJson(String json) {
		if (listener != null) {
			listener.WGOpenFullScreenWebViewWithJson(json);
		}
	}
	
	public static void report_prajna(String serialNumber) {
		TXMsdkJPManager.GetInstance().WGReportPrajna(serialNumber);
	}
	
	/**
	 * Forwards one string to listener.WGReportPrajna and returns nothing.
	 */
	public void WGReportPrajna(String serialNumber) {
		if (listener != null) {
			listener.WGReportPrajna(serialNumber);
		}
	}
	
	public static void show_notice(int placeId, String msgId) {
		TXMsdkJPManager.GetInstance().WGShowNotice(placeId, msgId);
	}
	
	/**
	 * An int placeId and a string msgId travel together to the listener.
	 */
	public void WGShowNotice(int placeId, String msgId) {
		if (listener != null) {
			listener.WGShowNotice(placeId, msgId);
		}
	}	
	
	public static void hide_scroll_notice() {
		TXMsdkJPManager.GetInstance().WGHideScrollNotice();
	}
	
	/**
	 * Takes nothing and returns nothing; it only calls the listener.
	 */
	public void WGHideScrollNotice() {
		if (listener != null) {
			listener.WGHideScrollNotice();
		}
	}	
	
	public static String get_notice_data(int placeId, String msgId) {
		return TXMsdkJPManager.GetInstance().WGGetNoticeData(placeId, msgId);
	}
	
	/**
	 * Uses a ternary in place of the local-variable style above. The result is the same: an empty
	 * string without a listener, and otherwise the listener's value.
	 */
	public String WGGetNoticeData(int placeId, String msgId) {
		return listener != null ? listener.WGGetNoticeData(placeId, msgId) : "";
	}
    
// qq group
	public static void bind_qq_group(String schema, String openId, String passwd, String describe) {
		TXMsdkJPManager.GetInstance().WGBindQQGroup(schema, openId, passwd, describe);
	}
	
	/**
	 * Four strings, schema first, go to listener.WGBindQQGroup in order.
	 */
	public void WGBindQQGroup(String schema, String openId, String passwd, String describe) {
		if (listener != null) {
			listener.WGBindQQGroup(schema, openId, passwd, describe);
		}
	}
	
	public static void query_qq_group_info(String schema, String groupId) {
		TXMsdkJPManager.GetInstance().WGQueryQQGroupInfo(schema, groupId);
	}
	
	/**
	 * Forwards schema and groupId unchanged.
	 */
	public void WGQueryQQGroupInfo(String schema, String groupId) {
		if (listener != null) {
			listener.WGQueryQQGroupInfo(schema, groupId);
		}
	}
	
	public static void query_qq_group_key(String schema) {
		TXMsdkJPManager.GetInstance().WGQueryQQGroupKey(schema);
	}
	
	/**
	 * Forwards only schema; nothing is returned here.
	 */
	public void WGQueryQQGroupKey(String schema) {
		if (listener != null) {
			listener.WGQueryQQGroupKey(schema);
		}
	}
	
	public static void join_qq_group(String schema) {
		TXMsdkJPManager.GetInstance().WGJoinQQGroup(schema);
	}
	
	/**
	 * Forwards only schema to listener.WGJoinQQGroup.
	 */
	public void WGJoinQQGroup(String schema) {
		if (listener != null) {
			listener.WGJoinQQGroup(schema);
		}
	}
	
	public static void unbind_qq_group(String schema, String openId) {
		TXMsdkJPManager.GetInstance().WGUnbindQQGroup(schema, openId);
	}
	
	/**
	 * Forwards schema and openId unchanged.
	 */
	public void WGUnbindQQGroup(String schema, String openId) {
		if (listener != null) {
			listener.WGUnbindQQGroup(schema, openId);
		}
	}	
	
	public static void create_wx_group(String schema, String name, String desc) {
		TXMsdkJPManager.GetInstance().WGCreateWXGroup(schema, name, desc);
	}
	
	/**
	 * The WX group requests share the QQ group style, with schema as the first argument.
	 */
	public void WGCreateWXGroup(String schema, String name, String desc) {
		if (listener != null) {
			listener.WGCreateWXGroup(schema, name, desc);
		}
	}
	
	public static void join_wx_group(String schema, String openId) {
		TXMsdkJPManager.GetInstance().WGJoinWXGroup(schema, openId);
	}
	
	/**
	 * Forwards schema and openId to listener.WGJoinWXGroup.
	 */
	public void WGJoinWXGroup(String schema, String openId) {
		if (listener != null) {
			listener.WGJoinWXGroup(schema, openId);
		}
	}	
	
	public static void query_wx_group_info(String schema, String openId) {
		TXMsdkJPManager.GetInstance().WGQueryWXGroupInfo(schema, openId);
	}
	
	/**
	 * Forwards schema and openId to listener.WGQueryWXGroupInfo.
	 */
	public void WGQueryWXGroupInfo(String schema, String openId) {
		if (listener != null) {
			listener.WGQueryWXGroupInfo(schema, openId);
		}
	}		
	
	public static void send_to_wx_group(int gId, int thirdId, String openId, String dec, String mediaId, String thumbMediaPath, String mediaTag, String wechatGroup, String msdkExtInfo) {
		TXMsdkJPManager.GetInstance().WGSendToWXGroup(gId, thirdId, openId, dec, mediaId, thumbMediaPath, mediaTag, wechatGroup, msdkExtInfo);
	}
	
	/**
	 * Nine arguments: two ints (gId, thirdId) first, then seven strings, all forwarded in the same
	 * order.
	 */
	public void WGSendToWXGroup(int gId, int thirdId, String openId, String dec, String mediaId, String thumbMediaPath, String mediaTag, String wechatGroup, String msdkExtInfo) {
		if (listener != null) {
			listener.WGSendToWXGroup(gId, thirdId, openId, dec, mediaId, thumbMediaPath, mediaTag, wechatGroup, msdkExtInfo);
		}
	}
	
	public static void create_qq_group_v2(String schema) {
		TXMsdkJPManager.GetInstance().WGCreateQQGroupV2(schema);
	}
	
	/**
	 * The V2 group requests below send no result back through this method; each only calls the
	 * listener.
	 */
	public void WGCreateQQGroupV2(String schema) {
		if (listener != null) {
			listener.WGCreateQQGroupV2(schema);
		}
	}
	
	public static void query_qq_group_info_v2(String openId) {
		TXMsdkJPManager.GetInstance().WGQueryQQGroupInfoV2(openId);
	}
	
	/**
	 * Takes only openId, unlike the first query_qq_group_info, which takes schema and groupId.
	 */
	public void WGQueryQQGroupInfoV2(String openId) {
		if (listener != null) {
			listener.WGQueryQQGroupInfoV2(openId);
		}
	}	
	
	public static void join_qq_group_v2(String schema, String openId) {
		TXMsdkJPManager.GetInstance().WGJoinQQGroupV2(schema, openId);
	}
	
	/**
	 * Forwards schema and openId unchanged.
	 */
	public void WGJoinQQGroupV2(String schema, String openId) {
		if (listener != null) {
			listener.WGJoinQQGroupV2(schema, openId);
		}
	}	
	
	public static void unbind_qq_group_v2(String openId) {
		TXMsdkJPManager.GetInstance().WGUnbindQQGroupV2(openId);
	}
	
	/**
	 * Takes only openId, unlike the first unbind_qq_group, which takes schema and openId.
	 */
	public void WGUnbindQQGroupV2(String openId) {
		if (listener != null) {
			listener.WGUnbindQQGroupV2(openId);
		}
	}	

	public static void bind_exist_qq_group_v2(String schema, String openId, String name) {
		TXMsdkJPManager.GetInstance().WGBindExistQQGroupV2(schema, openId, name);
	}
	
	/**
	 * Three strings, with name last, are forwarded to listener.WGBindExistQQGroupV2.
	 */
	public void WGBindExistQQGroupV2(String schema, String openId, String name) {
		if (listener != null) {
			listener.WGBindExistQQGroupV2(schema, openId, name);
		}
	}		
	
	public static void get_qq_group_code_v2(String extJson) {
		TXMsdkJPManager.GetInstance().WGGetQQGroupCodeV2(extJson);
	}
	
	/**
	 * The extJson string is passed on without parsing.
	 */
	public void WGGetQQGroupCodeV2(String extJson) {
		if (listener != null) {
			listener.WGGetQQGroupCodeV2(extJson);
		}
	}	

	public static void query_bind_guild_v2(String openId, int type) {
		TXMsdkJPManager.GetInstance().WGQueryBindGuildV2(openId, type);
	}
	
	/**
	 * The int type follows openId in both this signature and the listener's.
	 */
	public void WGQueryBindGuildV2(String openId, int type) {
		if (listener != null) {
			listener.WGQueryBindGuildV2(openId, type);
		}
	}			

	public static void get_qq_group_list_v2() {
		TXMsdkJPManager.GetInstance().WGGetQQGroupListV2();
	}
	
	/**
	 * No arguments; only the listener call happens.
	 */
	public void WGGetQQGroupListV2() {
		if (listener != null) {
			listener.WGGetQQGroupListV2();
		}
	}			
	
	public static void remind_guild_leader_v2(String extJson) {
		TXMsdkJPManager.GetInstance().WGRemindGuildLeaderV2(extJson);
	}
	
	/**
	 * As with WGGetQQGroupCodeV2, extJson is forwarded as raw text.
	 */
	public void WGRemindGuildLeaderV2(String extJson) {
		if (listener != null) {
			listener.WGRemindGuildLeaderV2(extJson);
		}
	}		
	
		public static void launch_save_currency_view_ex(String userId,
				String userKey,
				String sessionId,
				String sessionType,
				String zoneId,
				String pf,
				String pfKey,
				String acctType,
				String saveValue,
				boolean isCanChange) {
			// Ten arguments, so Java binds this call to the ten-parameter LaunchSaveCurrencyView
			// overload, the one ending in boolean isCanChange.
			TXMsdkJPManager.GetInstance().LaunchSaveCurrencyView(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue, isCanChange);
		}
		
		/**
		 * Overload carrying the extra saveValue and isCanChange. The listener must expose an
		 * overload with the same ten parameters.
		 */
		public void LaunchSaveCurrencyView(String userId,
				String userKey,
				String sessionId,
				String sessionType,
				String zoneId,
				String pf,
				String pfKey,
				String acctType,
				String saveValue,
				boolean isCanChange) {
			if (listener != null) {
				listener.LaunchSaveCurrencyView(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue, isCanChange);
			}
		}	

		public static void launch_save_currency_view(String userId,
				String userKey,
				String sessionId,
				String sessionType,
				String zoneId,
				String pf,
				String pfKey,
				String acctType) {
			// Eight string arguments select the shorter LaunchSaveCurrencyView overload below.
			TXMsdkJPManager.GetInstance().LaunchSaveCurrencyView(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType);
		}
		
		/**
		 * Same first eight parameters as the ten-argument overload, without saveValue or
		 * isCanChange.
		 */
		public void LaunchSaveCurrencyView(String userId,
				String userKey,
				String sessionId,
				String sessionType,
				String zoneId,
				String pf,
				String pfKey,
				String acctType) {
			if (listener != null) {
				listener.LaunchSaveCurrencyView(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType);
			}
		}
		
		public static void launch_mp_save_currency_view(String openId,
				String openKey,
				String sessionId,
				String sessionType,
				String pf,
				String pfKey,
				String zoneID,
				String roleId,
				String amount,
				String limitType,
				String mpCurrencyId,
				String aliasName,
				String extData){
			// Thirteen strings. zoneID is seventh here but fifth in launch_save_currency_view, so
			// call sites must follow each method's own order.
			TXMsdkJPManager.GetInstance().LaunchMPSaveCurrencyView(openId, openKey, sessionId, sessionType, pf, pfKey, zoneID, roleId, amount,
					limitType, mpCurrencyId, aliasName, extData);
		}
		
		/**
		 * Every value, including amount and limitType, is forwarded as a string. No conversion or
		 * range check happens in this class.
		 */
		public void LaunchMPSaveCurrencyView(String openId,
				String openKey ,
				String sessionId,
				String sessionType,
				String pf,
				String pfKey,
				String zoneID,
				String roleId,
				String amount,
				String limitType,
				String mpCurrencyId,
				String aliasName,
				String extData){
			if (listener != null) {
				listener.LaunchMPSaveCurrencyView(openId, openKey ,sessionId, sessionType, pf, pfKey, zoneID, roleId, amount, 
						limitType, mpCurrencyId, aliasName, extData);
			}
		}
		
		public static void launch_save_goods_view(String userId,
				String userKey,
				String sessionId,
				String sessionType,
				String zoneId,
				String pf,
				String pfKey,
				String tokenUrl) {
			// tokenUrl is the last of eight strings, where launch_save_currency_view has acctType.
			TXMsdkJPManager.GetInstance().LaunchSaveGoodsView(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, tokenUrl);
		}
		
		/**
		 * Forwards all eight strings to listener.LaunchSaveGoodsView in the same order.
		 */
		public void LaunchSaveGoodsView(String userId,
				String userKey,
				String sessionId,
				String sessionType,
				String zoneId,
				String pf,
				String pfKey,
				String tokenUrl) {
			if (listener != null) {
				listener.LaunchSaveGoodsView(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, tokenUrl);
			}
		}
		
		public static void launch_mp_save_goods_view(String openId,
				String openKey,
				String sessionId,
				String sessionType,
				String pf ,
				String pfKey,
				String zoneID,      
				String pay_token_url ,
				String limitType,
				String mpCurrencyId,
				String aliasName,
				String extData) {
			// pay_token_url sits eighth, just after zoneID, and the remaining four strings follow
			// it.
			TXMsdkJPManager.GetInstance().LaunchMPSaveGoodsView(openId, openKey, sessionId, sessionType, pf, pfKey, zoneID, pay_token_url,
					limitType, mpCurrencyId, aliasName, extData);
		}
		
		/**
		 * Same parameter order as the static method, ending at listener.LaunchMPSaveGoodsView.
		 */
		public void LaunchMPSaveGoodsView(String openId,
				String openKey,
				String sessionId,
				String sessionType,
				String pf,
				String pfKey,
				String zoneID,
				String pay_token_url,
				String limitType,
				String mpCurrencyId,
				String aliasName,
				String extData) {
			if (listener != null) {
				listener.LaunchMPSaveGoodsView(openId, openKey, sessionId, sessionType, pf, pfKey, zoneID, pay_token_url,
						limitType, mpCurrencyId, aliasName, extData);
			}
		}

		public static void launch_save_goods_view_without_token(String openId,
				String openKey,
				String sessionId,
				String sessionType,
				String pf ,
				String pfKey ,
				String zoneID  ,
				String offerID,
				String productId,
				boolean isCanChange,
				String extData){
			// Eleven arguments, with the boolean isCanChange placed between productId and extData.
			TXMsdkJPManager.GetInstance().LaunchSaveGoodsViewWithoutToken(openId, openKey, sessionId, sessionType, pf, pfKey, zoneID,
					offerID, productId, isCanChange, extData);
		}
		
		/**
		 * Forwards all eleven arguments in their original order.
		 */
		public void LaunchSaveGoodsViewWithoutToken(String openId,
                String openKey,
                String sessionId,
                String sessionType,
                String pf ,
                String pfKey ,
                String zoneID  ,
                String offerID,
                String productId,
                boolean isCanChange,
                String extData){
			if (listener != null) {
				listener.LaunchSaveGoodsViewWithoutToken(openId, openKey, sessionId, sessionType, pf, pfKey, zoneID,
						offerID, productId, isCanChange, extData);
			}
		}
		
        public static void launch_open_service_view(String openId,
                String openKey,
                String sessionId,
                String sessionType,
                String pf,
                String pfKey,
                String offerId,
                String productId_jcy,
                String productId_order,
                boolean isCanchange,
                String wx_partition,
                int launch_mode,
                boolean is_auto_pay,
                String amount,
                String mode){
           // Fifteen arguments select the fifteen-parameter LaunchOpenServiceView. Besides strings
           // it carries two booleans and the int launch_mode.
           TXMsdkJPManager.GetInstance().LaunchOpenServiceView(openId, openKey, sessionId, sessionType, pf,
                   pfKey, offerId, productId_jcy, productId_order, isCanchange,
                   wx_partition, launch_mode, is_auto_pay, amount, mode);
        }
       
        /**
         * One of two LaunchOpenServiceView overloads. This one takes offerId and the two product
         * ids, with no zoneId.
         */
        public void LaunchOpenServiceView(String openId,
                String openKey,
                String sessionId,
                String sessionType,
                String pf,
                String pfKey,
                String offerId,
                String productId_jcy,
                String productId_order,
                boolean isCanchange,
                String wx_partition,
                int launch_mode,
                boolean is_auto_pay,
                String amount,
                String mode){
            if (listener != null) {
                listener.LaunchOpenServiceView(openId, openKey, sessionId, sessionType, pf, pfKey, offerId, productId_jcy, productId_order, 
                        isCanchange, wx_partition, launch_mode, is_auto_pay, amount, mode);
           }
        }
       
        /**
         * Second static launch_open_service_view. Java picks between the two by parameter list, so
         * passing thirteen values lands here.
         */
        public static void launch_open_service_view(String userId,
                String userKey,
                String sessionId,
                String sessionType,
                String zoneId,
                String pf,
                String pfKey,
                String serviceCode,
                String serviceName,
                String openNum,
                String productId,
                boolean isCanChange,
                String remark){
           // Thirteen arguments bind to the overload that includes zoneId and the service fields.
           TXMsdkJPManager.GetInstance().LaunchOpenServiceView(userId, userKey, sessionId, sessionType, zoneId,
                   pf, pfKey, serviceCode, serviceName, openNum, productId, isCanChange, remark);
        }
        
        /**
         * Thirteen-parameter overload. The listener must provide a matching thirteen-parameter
         * LaunchOpenServiceView.
         */
        public void LaunchOpenServiceView(String userId,
                String userKey,
                String sessionId,
                String sessionType,
                String zoneId,
                String pf,
                String pfKey,
                String serviceCode,
                String serviceName,
                String openNum,
                String productId,
                boolean isCanChange,
                String remark){
            if (listener != null) {
                listener.LaunchOpenServiceView(userId, userKey, sessionId, sessionType, zoneId,
                        pf, pfKey, serviceCode, serviceName, openNum, productId, isCanChange, remark);
            }
        } 
        
// xg
		public static void xg_register(String account) {
			TXMsdkJPManager.GetInstance().XGRegister(account);
		}	
		
		/**
		 * The XG requests below each forward one string, or nothing, to the listener.
		 */
		public void XGRegister(String account) {
			if (listener != null) {
				listener.XGRegister(account);
			}
		}		
			
		public static void xg_set_tag(String tag) {
			TXMsdkJPManager.GetInstance().XGSetTag(tag);
		}	
		
		/**
		 * Forwards the tag unchanged; no tag list is kept here.
		 */
		public void XGSetTag(String tag) {
			if (listener != null) {
				listener.XGSetTag(tag);
			}
		}		

		public static void xg_delete_tag(String tag) {
			TXMsdkJPManager.GetInstance().XGDeleteTag(tag);
		}	
		
		/**
		 * Forwards the tag to be removed. Nothing checks whether it was set before.
		 */
		public void XGDeleteTag(String tag) {
			if (listener != null) {
				listener.XGDeleteTag(tag);
			}
		}		

		public static String get_xg_token() {
		    return TXMsdkJPManager.GetInstance().getXGToken();
		}
	    
		/**
		 * Empty-string default without a listener, and otherwise the listener's value, null
		 * included.
		 */
		public String getXGToken() {
			String jsonStr = "";
			
			if (listener != null) {
				jsonStr = listener.getXGToken();
			}
			
			return jsonStr;
		}		
	    
		public static void check_need_update() {
		    TXMsdkJPManager.GetInstance().CheckNeedUpdate();
		}
	    
	    /**
	     * Starts the update check through the listener. Its result is expected through
	     * OnCheckNeedUpdateInfo, not through this return value.
	     */
	    public void CheckNeedUpdate() {
	        if (listener != null) {
	        	listener.CheckNeedUpdate();
	        }
	    }
	    
	    public static int check_yyb_installed() {
	    	return TXMsdkJPManager.GetInstance().CheckYYBInstalled();
	    }
	    
	    /**
	     * Returns the constant 1 when no listener is set, which differs from the false and
	     * empty-string defaults elsewhere. Callers get 1 whenever SetListener was never called or
	     * was given null.
	     */
	    public int CheckYYBInstalled() {
	        return listener != null ?
	        		listener.CheckYYBInstalled()
	        				: 1;
	    }
	    
	    public static void start_save_update(boolean isUseYYB) {
	    	TXMsdkJPManager.GetInstance().StartSaveUpdate(isUseYYB);
	    }
	    
	    /**
	     * The boolean isUseYYB is forwarded unchanged; progress and state come back through the
	     * download notification methods.
	     */
	    public void StartSaveUpdate(boolean isUseYYB) {
	        if (listener != null) {
	        	listener.StartSaveUpdate(isUseYYB);
	        }
	    }
	
}
