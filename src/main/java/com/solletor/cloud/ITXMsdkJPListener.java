/*
 * Declares the platform SDK operations that the engine hands off to a host implementation: login
 * and account, friend and group queries, sharing, notices, tokens, and several Launch view
 * screens. Most methods return void, so any outcome has to reach the caller by some path other
 * than the return value. Only a few queries return an int, boolean or String directly. Many flags
 * and amounts are passed as int or String rather than boolean or numeric types.
 */
package com.solletor.cloud;

public interface ITXMsdkJPListener{
	/**
	 * Returns an int rather than a boolean, so callers must know the code values the
	 * implementation uses.
	 */
	public int CheckYYBInstalled();
	public void CheckNeedUpdate();
	public void QueryQQGameFriendsInfo();
	/**
	 * The leading int selects the action or scene here and in the other send methods; the
	 * remaining values travel as opaque strings.
	 */
	public void SendToQQGameFriend(int act, String friendOpenId, String title, String summary, String targetUrl, String imageUrl, String previewText, String gameTag);
	public void SendToQQ(int scene, final String title, final String desc, final String url, final String imgUrl);
	public void sendToQQWithphoto(int scene,String imgFilepath);
    public boolean isPlatformInstalled(int platform);
    /**
     * The only method that takes a boolean request value and answers with a boolean.
     */
    public boolean switchUser(boolean flag);
    public String getAppIdInfo();
    public String getLoginRecord();
    public void login(int platform);
    public void loginOut();
	public void initMsdk();
    public void  XGRegister(String account);
    public void  XGSetTag(String tagName);
    public void  XGDeleteTag(String tagName);
    public String getXGToken();
    public void SendToWeixinwithPhotoEx(int scene, String mediaTagName, String imgPath, String mediaExt, String mediaAction);
    public void SendToWeixinWithUrl(int scene, String title, String desc, String url, String mediaTagName, String thumbPath, String messageExt);

    public void refreshWXToken();
    public void OpenWeiXinDeeplink(String link);
	public void SendToWeixin(String title,String desc,String mediaTagName,String thumbPath,String messageExt);
	public void Feedback(String str);
	public void WGJoinQQGroup(String QQGroupKey);
	public void WGJoinQQGroupV2(String gameGuildJson, String groupId);
	public void WGOpenUrl(String url);
	public void WGOpenFullScreenWebViewWithJson(String json);
	public void QueryWXGameFriendsInfo();
	public void QueryWXMyInfo();
	public void QueryQQMyInfo();
	public void WGGetQQGroupListV2();
    public void WGCreateQQGroupV2(String gameGuildJson);
    
    /**
     * Returns the resolved value synchronously, so an implementation that resolves over the
     * network blocks its caller for that time.
     */
    public String domainToIp(String domain);
    public void SendToWXGameFriend(String fopenid, String title, String description, String thumbMediaId, String extinfo, String mediaTagName);
    
	//创建微信群
	public void WGCreateWXGroup(String unionid, String chatRoomName,String chatRoomNickName);
	//加入微信群
	public void WGJoinWXGroup(String unionid, String chatRoomNickName);
	//查询微信群列表
	public void WGQueryWXGroupInfo(String unionid, String openIdList);
	public void WGSendToWXGroup(int msgType, int subType, String unionid, String title, String description, String messageExt, String mediaTagName, String imgUrl, String msdkExtInfo);
	
    public void SendToWeixinWithPhoto(int scene, String mediaTagName, String imgPath);
	/**
	 * One of the few calls whose data comes back as the return value; WGShowNotice takes the same
	 * int and String pair.
	 */
	public String WGGetNoticeData(int type, String scene);
	public void WGShowNotice(int type, String scene);
	public void WGHideScrollNotice();
	public void WGReportPrajna(String serialNumber);
	
    public void StartSaveUpdate(boolean isUseYYB);
    public void tssSetUserInfo(int platform, String openId, int worldId, String roleId);
    public void setPropUnit(String unit);
    public void onRecvSaveData(String data);
    
    //设置sdk权限
    public void setPermission(int permission);
    public void WGBindExistQQGroupV2(String gameGuildJson, String groupId,String groupName);
    public void WGQueryBindGuildV2(String groupId, int type);
    public void WGRemindGuildLeaderV2(String gameGuildJson);
    public void WGUnbindQQGroup(String groupOpenid, String unionid);
    public void WGBindQQGroup(String unionid, String union_name, String zoneid, String signature);
    public void WGGetQQGroupCodeV2(String gameGuildJson);
    public void WGUnbindQQGroupV2(String gameGuildJson);
    // QQ获取群key
    public void WGQueryQQGroupKey(String groupOpenid);
    
    /**
     * The first of two LaunchSaveCurrencyView overloads. This one takes 8 strings, while the other
     * adds saveValue and a boolean isCanChange to make 10, so implementations must provide both.
     */
    public void LaunchSaveCurrencyView(final String userId, final String userKey, final String sessionId, final String sessionType,
		    final String zoneId, final String pf, final String pfKey, final String acctType);
    public void LaunchSaveGoodsView(final String userId, final String userKey, final String sessionId, final String sessionType,
		    final String zoneId, final String pf, final String pfKey,
		    final String tokenUrl);
    /**
     * The two LaunchOpenServiceView overloads take 13 and 15 parameters and are chosen by arity.
     * Both start with the same seven session strings and the service code and name, and place their
     * boolean parameters in different positions.
     */
    public void LaunchOpenServiceView(final String openId, final String userKey, final String sessionId, final String sessionType,
		    final String zoneId, final String pf,
		    final String pfKey, final String serviceCode, final String serviceName,
		    final String openNum, final String productId, final boolean isCanChange, final String remark);
	/**
	 * Takes 12 strings, including tokenUrl and payChannel, and no boolean.
	 */
	public void LaunchMPSaveGoodsView(final String userId, final String userKey, final String sessionId,
			final String sessionType, final String zoneId, final String pf, final String pfKey,
			final String tokenUrl, final String payChannel, final String discountType, final String discountUrl,
			final String extras);
	public void LaunchMPSaveCurrencyView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId,
			final String pf, final String pfKey, final String acctType,
			final String saveValue, final String payChannel, final String discountType, final String discountUrl,
			final String extras);
	public void LaunchOpenServiceView(final String openId, final String openKey, final String sessionId, final String sessionType,
			final String zoneId, final String pf,
			final String pfKey, final String serviceCode, final String serviceName,
			final boolean isCanChange, final String remark, final int serviceType,
			final boolean autoPay, final String saveValue, final String reserv);
	public void LaunchSaveCurrencyView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId,
			                            final String pf, final String pfKey, final String acctType,final String saveValue,
			                            final boolean isCanChange);
	/**
	 * Carries productId, saveNum and extras alongside the usual session strings, and no token URL.
	 */
	public void LaunchSaveGoodsViewWithoutToken(final String userId, final String userKey, final String sessionId, final String sessionType,
			final String zoneId, final String pf, final String pfKey, final String productId,
			final String saveNum, final boolean canChange, final String extras);

	//QQ查询群信息
	public void WGQueryQQGroupInfo(String unionid, String zoneid);
	
	/**
	 * Takes a group id instead of the unionid and zoneid pair used by WGQueryQQGroupInfo.
	 */
	public void WGQueryQQGroupInfoV2(String groupId);
}
