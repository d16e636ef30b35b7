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
	 * isToken is an int flag here and in the other send methods; the remaining values travel as
	 * opaque strings.
	 */
	public void SendToQQGameFriend(int isToken, String qqOpenids, String qqCustomText, String unknowToken, String openId, String openKey, String pf, String pfKey);
	public void SendToQQ(int isToken, final String openId, final String openKey, final String pf, final String pfKey);
	public void sendToQQWithphoto(int TYPE,String photoPath);
    public boolean isPlatformInstalled(int type);
    /**
     * The only method that takes a boolean request value and answers with a boolean.
     */
    public boolean switchUser(boolean reqCode);
    public String getAppIdInfo();
    public String getLoginRecord();
    public void login(int type);
    public void loginOut();
	public void initMsdk();
    public void  XGRegister(String account);
    public void  XGSetTag(String name);
    public void  XGDeleteTag(String name);
    public String getXGToken();
    public void SendToWeixinwithPhotoEx(int isToken, String openId, String openKey, String pf, String pfKey);
    public void SendToWeixinWithUrl(int isToken, String url, String title, String description, String gameTag, String wxWords, String thumbPath);

    public void refreshWXToken();
    public void OpenWeiXinDeeplink(String url);
	public void SendToWeixin(String qqOpenids,String qqCustomText,String channelId,String gameServerId,String wxIsToken);
	public void Feedback(String value);
	public void WGJoinQQGroup(String param);
	public void WGJoinQQGroupV2(String param, String accessToken);
	public void WGOpenUrl(String param);
	public void WGOpenFullScreenWebViewWithJson(String param);
	public void QueryWXGameFriendsInfo();
	public void QueryWXMyInfo();
	public void QueryQQMyInfo();
	public void WGGetQQGroupListV2();
    public void WGCreateQQGroupV2(String param);
    
    /**
     * Returns the resolved value synchronously, so an implementation that resolves over the
     * network blocks its caller for that time.
     */
    public String domainToIp(String param);
    public void SendToWXGameFriend(String url, String title, String description, String gameTag, String wxWords, String thumbPath);
    
	//创建微信群
	public void WGCreateWXGroup(String token, String code,String tool_app);
	//加入微信群
	public void WGJoinWXGroup(String token, String weChartToken);
	//查询微信群列表
	public void WGQueryWXGroupInfo(String openids, String roleid);
	public void WGSendToWXGroup(int isToken, int type, String openids, String roleid, String result, String title, String message, String url_mapping, String url_md5);
	
    public void SendToWeixinWithPhoto(int isToken, String pathInfo, String iconInfo);
	/**
	 * One of the few calls whose data comes back as the return value; WGShowNotice takes the same
	 * int and String pair.
	 */
	public String WGGetNoticeData(int paramInt, String paramString);
	public void WGShowNotice(int paramInt, String paramString);
	public void WGHideScrollNotice();
	public void WGReportPrajna(String content);
	
    public void StartSaveUpdate(boolean flag);
    public void tssSetUserInfo(int platid, String openid, int qqvip_lvl, String qqaccest_token);
    public void setPropUnit(String name);
    public void onRecvSaveData(String value);
    
    //设置sdk权限
    public void setPermission(int flag);
    public void WGBindExistQQGroupV2(String openids, String openkey,String accesstoken);
    public void WGQueryBindGuildV2(String openids, int isTokenGuid);
    public void WGRemindGuildLeaderV2(String GuildId);
    public void WGUnbindQQGroup(String parma, String loginInfo);
    public void WGBindQQGroup(String parma, String loginInfo, String userid, String usersig);
    public void WGGetQQGroupCodeV2(String GroupId);
    public void WGUnbindQQGroupV2(String GroupId);
    // QQ获取群key
    public void WGQueryQQGroupKey(String groupOpenId);
    
    /**
     * The first of two LaunchSaveCurrencyView overloads. This one takes 8 strings, while the other
     * adds payitem and a boolean isCanChange to make 10, so implementations must provide both.
     */
    public void LaunchSaveCurrencyView(final String openId, final String openKey, final String pf, final String pfKey,
		    final String sessionId, final String sessionType, final String amt, final String zoneID);
    public void LaunchSaveGoodsView(final String openId, final String openKey, final String pf, final String pfKey,
		    final String sessionId, final String sessionType, final String goodsNum,
		    final String goodsid);
    /**
     * The two LaunchOpenServiceView overloads take 13 and 15 parameters and are chosen by arity.
     * Both start with the same six session strings and end their boolean and roleID parameters in
     * different positions.
     */
    public void LaunchOpenServiceView(final String openId, final String openKey, final String pf, final String pfKey,
		    final String sessionId, final String sessionType,
		    final String serviceCode, final String serviceName, final String goodsTokenUrl,
		    final String zoneID, final String payItem, final boolean isSubscribe, final String roleID);
	/**
	 * Takes 12 strings, including billNo and payChannel, and no boolean.
	 */
	public void LaunchMPSaveGoodsView(final String openId, final String openKey, final String pf,
			final String pfKey, final String sessionId, final String sessionType, final String goodsNum,
			final String goodsid, final String acctType, final String payChannel, final String billNo,
			final String zoneID);
	public void LaunchMPSaveCurrencyView(final String openId, final String openKey, final String pf, final String pfKey, final String sessionId,
			final String sessionType, final String pubAcc, final String acctType,
			final String amt, final String payChannel, final String billNo, final String payItem,
			final String zoomId);
	public void LaunchOpenServiceView(final String openId, final String openKey, final String pf, final String pfKey,
			final String sessionId, final String sessionType,
			final String serviceCode, final String serviceName, final String zoneID,
			final boolean isCanChange, final String remark, final int serviceType,
			final boolean isSubscribe, final String roleID, final String contractDesc);
	public void LaunchSaveCurrencyView(final String openId, final String openKey, final String pf, final String pfKey, final String sessionId,
			                            final String sessionType, final String amt, final String zoneID,final String payitem,
			                            final boolean isCanChange);
	/**
	 * Carries both goodsTokenUrl and iostoken alongside the usual session strings.
	 */
	public void LaunchSaveGoodsViewWithoutToken(final String openid, final String openkey, final String pf, final String pfkey,
			final String sessionId, final String sessionType, final String zoneid, final String payitem,
			final String goodsTokenUrl, final boolean isCanChange, final String iostoken);

	//QQ查询群信息
	public void WGQueryQQGroupInfo(String openid, String openkey);
	
	/**
	 * Takes a group id instead of the openid and openkey pair used by WGQueryQQGroupInfo.
	 */
	public void WGQueryQQGroupInfoV2(String groupOpenId);
}
