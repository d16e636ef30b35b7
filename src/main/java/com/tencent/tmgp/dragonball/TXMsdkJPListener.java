/*
 * Connects a Cocos2d-x game's native layer to the WGPlatform login, share and notice SDK, the
 * APMidasPayAPI payment SDK and the XGPushManager push service, by implementing ITXMsdkJPListener
 * for one activity. Game requests come in through the interface methods. Most are ignored until
 * initMsdk has set isInit, and are then posted with runOnUiThread before the SDK is called.
 * Results come back through MsdkCallback, MsdkGroupCallback, SaveUpdateObserver and the pay
 * callback built in initMsdk; each turns the SDK result object into JSON text and passes it to
 * TXMsdkJPManager on the GL thread through runOnGLThread. Shared state is the activity, the init
 * flags, the prop unit copied into purchase requests and that single pay callback, while the
 * handleOn methods relay lifecycle events and later Intents to the SDKs.
 */
package com.tencent.tmgp.dragonball;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solletor.cloud.ITXMsdkJPListener;
import com.solletor.cloud.TXMsdkJPManager;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.midas.api.request.APMidasMonthRequest;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.GameGuild;
import com.tencent.msdk.api.GetCountryFromIPRet;
import com.tencent.msdk.api.GroupRet;
import com.tencent.msdk.api.KVPair;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.QQGroup;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGGroupObserver;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.myapp.autoupdate.WGSaveUpdateObserver;
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.remote.api.PersonInfo;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.CommonUtil;
import com.tencent.msdk.tools.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns the init state and the pay callback, so every call has to go through the same
 * object that ran initMsdk; a second instance would start with isInit false and ignore gated
 * requests.
 */
public class TXMsdkJPListener implements ITXMsdkJPListener
{
	/**
	 * Log tag used by Json2GameGuild, the V2 group request methods and the V2 group callbacks; the
	 * other paths log under fixed NDK_INFO tags instead.
	 */
	private static String TAG = TXMsdkJPListener.class.getSimpleName();
	
	// 内购回调实例
	private IAPMidasPayCallBack mIAPMidasPayCallBack		= null;
	
	/**
	 * The activity serves as the Android context, as the source of the launch Intent in initMsdk
	 * and as the thread dispatcher: runOnUiThread for outgoing SDK calls and runOnGLThread for
	 * results going back to the game.
	 */
	private Cocos2dxActivity mContext 			= null;

	// 是否初始化标记
	private boolean isInit 						    = false; 

	// QQ分享参数
	private String qqAppId 							= "YOUR_QQ_APP_ID";
	/**
	 * Not passed to MsdkBaseInfo in initMsdk; its only use here is being echoed back by
	 * getAppIdInfo.
	 */
	private String qqAppKey 						= "YOUR_QQ_APP_KEY";

	// 微信分享参数
	private String wxAppId 							= "YOUR_WX_APP_ID";
	
	/**
	 * Copied into MsdkBaseInfo during initMsdk and also reported by getAppIdInfo.
	 */
	private String msdkKey 							= "YOUR_MSDK_KEY";

	/**
	 * Used for currency purchases (launchPay, launchMPPay) and for the month and subscribe service
	 * requests, and also passed to MsdkBaseInfo; goods purchases use propsOfferId instead.
	 */
	private String offerId 							= "YOUR_OFFER_ID";

	// 虚拟道具
	private String propsOfferId						= "YOUR_PROPS_OFFER_ID";
	/**
	 * Passed to APMidasPayAPI.setEnv once inside initMsdk; because initMsdk runs only once,
	 * changing this field afterwards is never applied.
	 */
	private String payEnv							= "release";
	
	/**
	 * Copied into extendInfo.unit of every game and goods request. It stays empty until
	 * setPropUnit runs after init, and the month and subscribe requests never carry it.
	 */
	private String 	mUnit							= "";
	
	/**
	 * Drawable resource id placed in the resId field of every payment request built below.
	 */
	private int resId 								= R.drawable.pay_img;
	
	private boolean isGetLoginRecord 				= false;
	/**
	 * These two flags form a handshake between switchUser's caller and its UI-thread Runnable: the
	 * Runnable stores the SDK answer in resSwitchUser and then sets isGetSwitchUser, both while
	 * holding the per-call lock.
	 */
	private boolean isGetSwitchUser 				= false;
	private boolean resSwitchUser 					= false;

	/**
	 * XGRegister sets this on the calling thread right after posting the registration, so later
	 * calls skip registration even if the posted Runnable has not run yet.
	 */
	private boolean isInitXGPush					= false;
	
	/**
	 * Only stores the activity; no SDK work happens until initMsdk is called.
	 */
	public TXMsdkJPListener(Cocos2dxActivity context)
	{
		mContext = context;
	}
	
	
	/**
	 * Passes the string unchanged to the TXMsdkS singleton, with no isInit check and no thread
	 * switch.
	 */
	@Override
	public void onRecvSaveData(String data) {
		TXMsdkS.getInstance().onRecvDataWhichNeedSendToClientSdk(data);
	}


	/**
	 * Reports the account to TXMsdkS and picks the entry point by comparing platform with the
	 * EPlatform values. A null or empty openId, or any platform other than ePlatform_QQ and
	 * ePlatform_Weixin, is dropped silently. Example: platform equal to ePlatform_Weixin.val()
	 * with openId "abc" calls onWeChatLogin with wxAppId, "abc", worldId and roleId.
	 */
	@Override
	public void tssSetUserInfo(int platform, String openId, int worldId, String roleId)
	{
		if (openId == null || openId.isEmpty())
		{
			return;
		}
		if (platform == EPlatform.ePlatform_QQ.val())
		{
			TXMsdkS.getInstance().onQQLogin(qqAppId, openId, worldId, roleId);
		}
		else if (platform == EPlatform.ePlatform_Weixin.val())
		{
			TXMsdkS.getInstance().onWeChatLogin(wxAppId, openId, worldId, roleId);
		}
	}

	
	/**
	 * Resolves the domain with the platform's resolver on the calling thread and returns
	 * {"domain":..., "ips":[...]}; a domain that cannot be resolved yields "{}".
	 */
	@Override
	public String domainToIp(String domain) {
		try {
			JSONArray ips = new JSONArray();
			for (InetAddress address : InetAddress.getAllByName(domain)) {
				ips.put(address.getHostAddress());
			}
			return new JSONObject().put("domain", domain).put("ips", ips).toString();
		} catch (UnknownHostException | JSONException e) {
			return "{}";
		}
	}
	
	/**
	 * Runs the one-time setup. isInit is set before any SDK call, so a second call returns at once
	 * even if an earlier step threw. TXMsdkS is initialised first, WGPlatform.Initialized runs
	 * before the permission and observer setters, and the launch Intent is handled only after all
	 * three observers are registered. Payment setup comes last, so mIAPMidasPayCallBack stays null
	 * until the very end of this method.
	 */
	@Override
	public void initMsdk()
	{
		if (!isInit)
		{
			isInit = true;
			Log.e("NDK_INFO", "initMsdk()");
			TXMsdkS.getInstance().init(mContext);

			/*
			 * 第一步:设置需要的平台参数
			 */
			MsdkBaseInfo baseInfo = new MsdkBaseInfo();
			baseInfo.qqAppId = qqAppId;
			baseInfo.wxAppId = wxAppId;
			baseInfo.msdkKey = msdkKey;
			baseInfo.offerId = offerId;

			/*
			 * 第二步:初始化平台环境
			 */
			WGPlatform.Initialized(mContext, baseInfo);

			/*
			 * 第三步:设置需要的权限列表(全部权限)
			 */
			WGPlatform.WGSetPermission(16777215);

			/*
			 * 第四步:设置平台回调
			 */
			WGPlatform.WGSetObserver(new MsdkCallback());

			/*
			 * 第五步:设置群组回调
			 */
			WGPlatform.WGSetGroupObserver(new MsdkGroupCallback());

			/*
			 * 第六步:设置应用宝回调
			*/
			WGPlatform.WGSetSaveUpdateObserver(new SaveUpdateObserver());

			//第七步:检测传过来的Intent中是否包含拉起的信息
			try
			{
				// wakeUpFromHall decides how the launch Intent is consumed: on true nothing more
				// is done here, otherwise the Intent goes to handleCallback. handleOnNewIntent
				// repeats the same branch for later Intents. Any exception is only printed, and
				// initialisation still goes on to the payment setup.
				if (WGPlatform.wakeUpFromHall(mContext.getIntent())) {
					Log.e("NDK_INFO", "LoginPlatform is Hall");
				} else {
					Log.e("NDK_INFO", "LoginPlatform is not Hall");
					WGPlatform.handleCallback(mContext.getIntent());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			//米大师初始化
			APMidasPayAPI.init(mContext, null);
			//米大师环境设置
			APMidasPayAPI.setEnv(payEnv);
			//米大师日志开关
			APMidasPayAPI.setLogEnable(true);
			//米大师回调接口定义
			mIAPMidasPayCallBack = new IAPMidasPayCallBack()
			{
				// Both pay callbacks switch to the GL thread before touching TXMsdkJPManager, like
				// every other result path in this class. This one carries no payload; it only
				// relays the need-login event.
				@Override
				public void MidasPayNeedLogin()
				{
					mContext.runOnGLThread(new Runnable()
					{
						public void run()
						{
							TXMsdkJPManager.GetInstance().OnUnipayNeedLogin();
						}
					});
				}

				@Override
				public void MidasPayCallBack(final APMidasResponse response)
				{
					mContext.runOnGLThread(new Runnable()
					{
						public void run()
						{
							JSONObject root = new JSONObject();
							// Copies seven response fields into JSON. A JSONException stops the
							// copying, but the object built so far is still logged and sent, so
							// the game can receive a partial object, for example one holding only
							// resultCode and realSaveNum.
							try
							{
								root.put("resultCode", response.resultCode);
								root.put("realSaveNum", response.realSaveNum);
								root.put("payChannel", response.payChannel);
								root.put("payState", response.payState);
								root.put("provideState", response.provideState);
								root.put("resultMsg", response.resultMsg);
								root.put("extendInfo", response.extendInfo);

							}
							catch (JSONException e)
							{
								e.printStackTrace();
								Log.e("NDK_INFO", "catch (JSONException e)");
							}
							Log.e("NDK_INFO", root.toString());
							TXMsdkJPManager.GetInstance().OnUnipayCallBack(root.toString());
						}
					});

				}
			};
		}
	}

	/**
	 * Not gated by isInit and runs on the calling thread. It reads WGGetChannelId and
	 * WGGetRegisterChannelId directly, so the channel values reflect the SDK state at that moment.
	 * On JSONException the fields added so far are returned as text.
	 */
	@Override
	public String getAppIdInfo() {
		JSONObject root = new JSONObject();
		try
		{
			String channelId = WGPlatform.WGGetChannelId();
			String registerChannelId = WGPlatform.WGGetRegisterChannelId();

			root.put("qqAppId", qqAppId);
			root.put("qqAppKey", qqAppKey);
			root.put("wxAppId", wxAppId);
			root.put("msdkKey", msdkKey);
			root.put("offerId", offerId);
			root.put("channelId", channelId);
			root.put("registerChannelId", registerChannelId);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return root.toString();
	}
	
	/**
	 * Calls made before initMsdk are dropped. Afterwards the value is passed unchanged to
	 * WGSetPermission on the UI thread, and the method returns before that call has run.
	 */
	@Override
	public void setPermission(final int permission)
	{
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGSetPermission(permission);
				}
			});
		}
	}
	

	/**
	 * Synchronous: fills a fresh LoginRet through WGGetLoginRecord on the calling thread and
	 * serialises it with getLoginRetJsonString. It returns an empty string both before init and
	 * when serialisation fails, so callers have to treat "" as no record.
	 */
	@Override
	public String getLoginRecord() {
		String loginRet = "";
		if(isInit) {
			LoginRet ret = new LoginRet();
			WGPlatform.WGGetLoginRecord(ret);
			loginRet = getLoginRetJsonString(ret);
		}
		return loginRet;
	}

	/**
	 * Returns nothing. The login runs later on the UI thread, and its outcome is reported
	 * asynchronously through the observer registered in initMsdk.
	 */
	@Override
	public void login(final int platform)
	{
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only ePlatform_Weixin with its client not installed takes the QR-code path.
					// Every other case, including an installed client and every other platform
					// value, goes through WGLogin with the enum from EPlatform.getEnum.
					if (platform == EPlatform.ePlatform_Weixin.val() && !WGPlatform.WGIsPlatformInstalled(EPlatform.getEnum(platform))) {
						//未安装微信时使用二维码登录
						WGPlatform.WGQrCodeLogin(EPlatform.getEnum(platform));
					} else {
						WGPlatform.WGLogin(EPlatform.getEnum(platform));
					}
				}
			});
		}
	}

	@Override
	public void loginOut() 
	{
		// Ignored before init; the logout is posted to the UI thread and no result is returned
		// from here.
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGLogout();
				}
			});
		}
	}
	
	/**
	 * 在UI线程切换账号，并阻塞等待结果
	 */
	@Override
	public boolean switchUser(final boolean flag) 
	{
		boolean result = false;
		if (isInit) {
			// A fresh lock is used per call. The flags are reset before posting so that the answer
			// of an earlier call is never mistaken for this one. The caller then blocks until the
			// UI Runnable has stored resSwitchUser.
			final Object lock = new Object();
			isGetSwitchUser = false;
			resSwitchUser = false;
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized (lock) {
						resSwitchUser = WGPlatform.WGSwitchUser(flag);
						lock.notify();
						isGetSwitchUser = true;
					}
				}
			});
			// Must not be called on the UI thread, because the caller would wait on the very
			// thread that has to run the Runnable. The isGetSwitchUser check covers a Runnable
			// that finished before this block was entered; its notify has already fired, so
			// waiting then would block forever.
			synchronized (lock) {
				if (!isGetSwitchUser) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// If the wait was interrupted, this reads whatever resSwitchUser holds at that point,
			// which is false unless the Runnable has already run.
			result = resSwitchUser;
		}
		return result;
	}

	/**
	 * Not gated by isInit and runs synchronously on the calling thread; EPlatform.getEnum maps the
	 * int to the SDK enum before the check.
	 */
	@Override
	public boolean isPlatformInstalled(final int platform)
	{
		return WGPlatform.WGIsPlatformInstalled(EPlatform.getEnum(platform));
	}

	/**
	 * Calls made before initMsdk are dropped, so the unit has to be set after init and before
	 * launching the game or goods purchases that should carry it.
	 */
	@Override
	public void setPropUnit(String unit) {
		if (isInit) {
			mUnit = unit;
		}
	}

	/**
	 * 刷新微信token
	 */
	@Override
	public void refreshWXToken() {
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGRefreshWXToken();
				}
			});
		}
	}


	/**
	 * The friend queries return nothing here; any result comes back asynchronously through the
	 * observer set in initMsdk.
	 */
	@Override
	public void QueryQQGameFriendsInfo() {
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryQQGameFriendsInfo();
				}
			});
		}
	}


	@Override
	public void QueryWXGameFriendsInfo() {
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryWXGameFriendsInfo();
				}
			});
		}
	 }



	/**
	 * Loads the thumbnail from a local file path and converts it to bytes on the UI thread. The
	 * byte array and its length are passed together. Any exception during decoding, conversion or
	 * the send is printed and the share is abandoned without notice to the game.
	 */
	@Override
	public void SendToWeixin(final String title, final String desc, final String mediaTagName, final String thumbPath, final String messageExt)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
						byte[] imgData = CommonUtil.bitmap2Bytes(thumb);
						WGPlatform.WGSendToWeixin(title, desc, mediaTagName, imgData, imgData.length, messageExt);

					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Uses the same thumbnail handling as SendToWeixin; the int scene is mapped with
	 * eWechatScene.getEnum, and the share also carries the url.
	 */
	@Override
	public void SendToWeixinWithUrl(final int scene, final String title, final String desc, final String url, final String mediaTagName, final String thumbPath, final String messageExt)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 先获取分享图标
					try
					{
						Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
						byte[] imgData = CommonUtil.bitmap2Bytes(thumb);
						WGPlatform.WGSendToWeixinWithUrl(eWechatScene.getEnum(scene), title, desc, url, mediaTagName, imgData, imgData.length, messageExt);
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * The decoded file's bytes are sent as the shared photo itself, not as a thumbnail, along with
	 * their length.
	 */
	@Override
	public void SendToWeixinWithPhoto(final int scene,
		final String mediaTagName, final String imgPath)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 先获取分享图片
					try
					{
						Bitmap thumb = BitmapFactory.decodeFile(imgPath);
						byte[] imgData = CommonUtil.bitmap2Bytes(thumb);
						WGPlatform.WGSendToWeixinWithPhoto(eWechatScene.getEnum(scene), mediaTagName, imgData, imgData.length);
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}


	/**
	 * Unlike SendToWeixinWithPhoto, this passes the image path straight to
	 * WGSendToWeixinWithPhotoPath without decoding the file here, together with mediaExt and
	 * mediaAction.
	 */
	@Override
	public void SendToWeixinwithPhotoEx(final int scene, final String mediaTagName, final String imgPath, final String mediaExt,
		final String mediaAction) {
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try
					{
						WGPlatform.WGSendToWeixinWithPhotoPath(eWechatScene.getEnum(scene), mediaTagName, imgPath, mediaExt, mediaAction);
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * No image is loaded locally: imgUrl is passed as a string together with its character count.
	 */
	@Override
	public void SendToQQ(final int scene, final String title, final String desc, final String url, final String imgUrl)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGSendToQQ(eQQScene.getEnum(scene), title, desc, url, imgUrl, imgUrl.length());
				}
			});
		}
	}

	@Override
	public void sendToQQWithphoto(final int scene,final String imgFilepath)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGSendToQQWithPhoto(eQQScene.getEnum(scene),imgFilepath);
				}
			});
		 }
	 }

	/**
	 * All arguments, including act and gameTag, pass through unchanged to the SDK on the UI
	 * thread.
	 */
	@Override
	public void SendToQQGameFriend(final int act,
    	final String friendOpenId, final String title,  final String summary, final String targetUrl, final String imageUrl,final String previewText,final String gameTag) {
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGSendToQQGameFriend(act,friendOpenId, title, summary, targetUrl, imageUrl, previewText, gameTag);
				}
			});
		}
	}

	/**
	 * The SDK call takes its arguments in a different order from this method's parameters: extinfo
	 * and mediaTagName come before thumbMediaId.
	 */
	@Override
	public void SendToWXGameFriend(final String fopenid,final String title,final String description, final String thumbMediaId,
    	final String extinfo,final String mediaTagName) {

		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGSendToWXGameFriend(fopenid,title, description, extinfo, mediaTagName, thumbMediaId);
				}
			});
		}
	}

    /**
     * The only share or open call here without the isInit check; it posts to the UI thread
     * whatever the init state.
     */
    @Override
	public void OpenWeiXinDeeplink(final String link){

			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGOpenWeiXinDeeplink(link);
				}
			});
	}
	
	
	/**
	 * 上报事件
	 * @param str
	 */
	@Override
	public void Feedback(final String str)
	{
		// Parses on the calling thread and posts only the report itself to the UI thread. It
		// expects {"eventName":...,"isRealTIme":...,"params":{...}}, with the key spelled
		// isRealTIme. Every params value is read with getString, so {"level":3} becomes the map
		// entry level to "3". A missing key or malformed text throws JSONException, which is
		// logged with the input, and then nothing is reported.
		if(isInit) {
			try
			{
				JSONObject json = new JSONObject(str);
				final String eventName = json.getString("eventName");
				final boolean isRealTIme = json.getBoolean("isRealTIme");
				JSONObject params = json.getJSONObject("params");
				final HashMap<String,String> paramsMap = new HashMap<String, String>();
				Iterator<String> keys = params.keys();
				while(keys.hasNext())
				{
					String key = keys.next();
					String value = params.getString(key);
					paramsMap.put(key,value);
				}
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						WGPlatform.WGReportEvent(eventName,paramsMap,isRealTIme);
					}
				});
			}catch(JSONException e)
			{
				e.printStackTrace();
				Log.e("NDK_INFO_WGReportEvent","error json string:"+str);
			}
		}
	}



	@Override
	public void QueryWXMyInfo() {
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryWXMyInfo();
				}
			});
		}
	}


	@Override
	public void QueryQQMyInfo() {
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryQQMyInfo();
				}
			});
		}
	}

	@Override
	public void WGOpenUrl(final String url){

		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGOpenUrl(url);
				}
			});
		}
	}
	
	@Override
	public void WGOpenFullScreenWebViewWithJson(final String json) {
		
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGOpenFullScreenWebViewWithJson(json);
				}
			});
		}
	}
	
	@Override
	public void WGReportPrajna(final String serialNumber) {
		
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGReportPrajna(serialNumber);
				}
			});
		}
	}
	
	@Override
	public void WGShowNotice(int type, final String scene) {
		
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGShowNotice(scene);
				}
			});
		}
	}
	
	@Override
	public void WGHideScrollNotice() {
		
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGHideScrollNotice();
				}
			});
		}
	}
	

	/**
	 * Synchronous: WGGetNoticeData(scene) runs on the calling thread, and each NoticeInfo becomes
	 * one JSON object with snake_case keys. The enum fields mNoticeType and mNoticeContentType are
	 * stored as their val() numbers. It returns "[]" before init, and on JSONException it returns
	 * the array built up to that point.
	 */
	@Override
	public String WGGetNoticeData(int type, final String scene) {
		
		String noticeData = "[]";
		if(isInit) {
			
			JSONArray infoArray = new JSONArray();
			try {
				Vector<NoticeInfo> noticeInfos = WGPlatform.WGGetNoticeData(scene);
				for(int i =0; i < noticeInfos.size(); ++i){
					JSONObject info = new JSONObject();
					NoticeInfo it = noticeInfos.get(i);
					info.put("app_id", it.mAppId);
					info.put("msg_id", it.mNoticeId);
					info.put("open_id", it.mOpenId);
					info.put("msg_url", it.mNoticeUrl);
					info.put("msg_type", it.mNoticeType.val());
					info.put("msg_scene", it.mNoticeScene);
					info.put("start_time", it.mNoticeStartTime);
					info.put("end_time", it.mNoticeEndTime);
					info.put("content_type", it.mNoticeContentType.val());
					info.put("content_url", it.mNoticeContentWebUrl);
					info.put("h_img_url", it.mNoticeHImgUrl);
					info.put("h_img_hash", it.mNoticeHImgHash);
					info.put("v_img_url", it.mNoticeVImgUrl);
					info.put("v_img_hash", it.mNoticeVImgHash);
					info.put("msg_content", it.mNoticeContent);
					info.put("msg_title", it.mNoticeTitle);
					infoArray.put(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			noticeData = infoArray.toString();
		}
		return noticeData;
	}
	
	@Override
	public void WGBindQQGroup(final String unionid, final String union_name, final String zoneid, final String signature)
	{
		if(isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGBindQQGroup(unionid, union_name, zoneid, signature);
				}
			});
		}
		
	}
	
	@Override
	public void WGQueryQQGroupInfo(final String unionid, final String zoneid)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryQQGroupInfo(unionid, zoneid);
				}
			});
		}
		
	}
	
	@Override
	public void WGQueryQQGroupKey(final String groupOpenid)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryQQGroupKey(groupOpenid);
				}
			});
		}
		
	}
	
	@Override
	public void WGJoinQQGroup(final String QQGroupKey)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGJoinQQGroup(QQGroupKey);
				}
			});
		}
	}
	
	@Override
	public void WGUnbindQQGroup(String groupOpenid, String unionid)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGUnbindQQGroup(groupOpenid, unionid);
				}
			});
		}
	}
	
	@Override
	public void WGCreateWXGroup(final String unionid, final String chatRoomName, final String chatRoomNickName)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGCreateWXGroup(unionid, chatRoomName, chatRoomNickName);
				}
			});
		}
	}
	
	@Override
	public void WGJoinWXGroup(final String unionid, final String chatRoomNickName)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGJoinWXGroup(unionid, chatRoomNickName);
				}
			});
		}
	}
	
	@Override
	public void WGQueryWXGroupInfo(final String unionid, final String openIdList)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryWXGroupInfo(unionid, openIdList);
				}
			});
		}
	}

	@Override
	public void WGSendToWXGroup(int msgType, int subType, String unionid, String title, String description, String messageExt, String mediaTagName, String imgUrl, String msdkExtInfo) {
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGSendToWXGroup(msgType, subType, unionid, title, description, messageExt, mediaTagName, imgUrl, msdkExtInfo);
				}
			});
		}
	}

	/**
	 * Builds a GameGuild from JSON text and copies each of the fourteen known keys only when it is
	 * present and non-empty, so absent keys or "" keep GameGuild's own defaults. optString turns
	 * non-string values into text, so a number 5 becomes "5". Example:
	 * {"guildId":"g1","zoneId":""} sets only guildId. Invalid JSON fails in the constructor, is
	 * printed, and yields a GameGuild with nothing copied, never null.
	 */
	private GameGuild Json2GameGuild(String gameGuildJson) {
		Log.d(TAG, "gameGuildJson: " + gameGuildJson);
		GameGuild gameGuild = new GameGuild();
		try
		{
			JSONObject obj = new JSONObject(gameGuildJson);
			String guildId = obj.optString("guildId", "");
			if (guildId.length() != 0) {
				gameGuild.guildId = guildId;
			}
			String guildName = obj.optString("guildName", "");
			if (guildName.length() != 0) {
				gameGuild.guildName = guildName;
			}
			String zoneId = obj.optString("zoneId", "");
			if (zoneId.length() != 0) {
				gameGuild.zoneId = zoneId;
			}
			String roleId = obj.optString("roleId", "");
			if (roleId.length() != 0) {
				gameGuild.roleId = roleId;
			}
			String roleName = obj.optString("roleName", "");
			if (roleName.length() != 0) {
				gameGuild.roleName = roleName;
			}
			String partition = obj.optString("partition", "");
			if (partition.length() != 0) {
				gameGuild.partition = partition;
			}
			String userZoneId = obj.optString("userZoneId", "");
			if (userZoneId.length() != 0) {
				gameGuild.userZoneId = userZoneId;
			}
			String userLabel = obj.optString("userLabel", "");
			if (userLabel.length() != 0) {
				gameGuild.userLabel = userLabel;
			}
			String nickName = obj.optString("nickName", "");
			if (nickName.length() != 0) {
				gameGuild.nickName = nickName;
			}
			String leaderOpenId = obj.optString("leaderOpenId", "");
			if (leaderOpenId.length() != 0) {
				gameGuild.leaderOpenId = leaderOpenId;
			}
			String leaderZoneId = obj.optString("leaderZoneId", "");
			if (leaderZoneId.length() != 0) {
				gameGuild.leaderZoneId = leaderZoneId;
			}
			String leaderRoleId = obj.optString("leaderRoleId", "");
			if (leaderRoleId.length() != 0) {
				gameGuild.leaderRoleId = leaderRoleId;
			}
			String type = obj.optString("type", "");
			if (type.length() != 0) {
				gameGuild.type = type;
			}
			String areaId = obj.optString("areaId", "");
			if (areaId.length() != 0) {
				gameGuild.areaId = areaId;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gameGuild;
	}
	@Override
	public void WGCreateQQGroupV2(final String gameGuildJson) {
		Log.d(TAG,"WGCreateQQGroupV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGCreateQQGroupV2(Json2GameGuild(gameGuildJson));
				}
			});
		}
	}

	@Override
	public void WGQueryQQGroupInfoV2(final String groupId) {
		Log.d(TAG,"WGQueryQQGroupInfoV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryQQGroupInfoV2(groupId);
				}
			});
		}
	}

	@Override
	public void WGJoinQQGroupV2(final String gameGuildJson, final String groupId) {
		Log.d(TAG,"WGJoinQQGroupV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGJoinQQGroupV2(Json2GameGuild(gameGuildJson), groupId);
				}
			});
		}
	}

	@Override
	public void WGUnbindQQGroupV2(final String gameGuildJson) {
		Log.d(TAG,"WGUnbindQQGroupV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGUnbindQQGroupV2(Json2GameGuild(gameGuildJson));
				}
			});
		}
	}

	/**
	 * The guild JSON is converted inside the Runnable, so the parsing in Json2GameGuild also runs
	 * on the UI thread before the SDK call.
	 */
	@Override
	public void WGBindExistQQGroupV2(final String gameGuildJson, final String groupId, final String groupName) {
		Log.d(TAG,"WGBindExistQQGroupV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGBindExistQQGroupV2(Json2GameGuild(gameGuildJson), groupId, groupName);
				}
			});
		}
	}

	@Override
	public void WGGetQQGroupCodeV2(final String gameGuildJson) {
		Log.d(TAG,"WGGetQQGroupCodeV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGGetQQGroupCodeV2(Json2GameGuild(gameGuildJson));
				}
			});
		}
	}

	@Override
	public void WGQueryBindGuildV2(final String groupId, final int type) {
		Log.d(TAG,"WGQueryBindGuildV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGQueryBindGuildV2(groupId, type);
				}
			});
		}
	}

	@Override
	public void WGGetQQGroupListV2() {
		Log.d(TAG,"WGGetQQGroupListV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGGetQQGroupListV2();
				}
			});
		}
	}

	@Override
	public void WGRemindGuildLeaderV2(final String gameGuildJson) {
		Log.d(TAG,"WGRemindGuildLeaderV2");
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WGPlatform.WGRemindGuildLeaderV2(Json2GameGuild(gameGuildJson));
				}
			});
		}
	}

	/**
	 * Serialises a V2 group result. The qqGroups array is written only when the list is non-null
	 * and non-empty, so readers have to handle a missing key; guildId, guildName and relation are
	 * always written. Example: two groups give a qqGroups array of two {groupId, groupName}
	 * objects. On JSONException it returns an empty string.
	 */
	String getGroupRetV2JsonString(GroupRet groupRet) {
		JSONObject root = new JSONObject();
		try {
			root.put("flag", groupRet.flag);
			root.put("platform", groupRet.platform);
			root.put("errorCode", groupRet.errorCode);
			root.put("desc", groupRet.desc);
			JSONObject groupInfo = new JSONObject();
			// QQGroupInfoV2 成员
			if (groupRet.mQQGroupInfoV2.qqGroups != null && groupRet.mQQGroupInfoV2.qqGroups.size() > 0) {
				JSONArray jqqGroups = new JSONArray();
				Iterator<QQGroup> it = groupRet.mQQGroupInfoV2.qqGroups.iterator();
				while (it.hasNext()) {
					QQGroup qqGroup = it.next();
					JSONObject group = new JSONObject();
					group.put("groupId", qqGroup.groupId);
					group.put("groupName", qqGroup.groupName);
					jqqGroups.put(group);
				}
				groupInfo.put("qqGroups", jqqGroups);
			}
			groupInfo.put("guildId", groupRet.mQQGroupInfoV2.guildId);
			groupInfo.put("guildName", groupRet.mQQGroupInfoV2.guildName);
			groupInfo.put("relation", groupRet.mQQGroupInfoV2.relation);
			root.put("groupInfo", groupInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return root.toString();
	}

	/**
	 * Flattens the object from getQQGroupInfo into a nested groupInfo object next to flag,
	 * platform, errorCode and desc; getQQGroupInfo is called once for each field. On JSONException
	 * it returns "". The group callbacks use this text both for the log and for TXMsdkJPManager.
	 */
	String getGroupRetJsonString(GroupRet groupRet) {
		JSONObject root = new JSONObject();
		try {
			root.put("flag", groupRet.flag);
			root.put("platform", groupRet.platform);
			root.put("errorCode", groupRet.errorCode);
			root.put("desc", groupRet.desc);
			JSONObject groupInfo = new JSONObject();
			groupInfo.put("groupName", groupRet.getQQGroupInfo().groupName);
			groupInfo.put("fingerMemo", groupRet.getQQGroupInfo().fingerMemo);
			groupInfo.put("memberNum", groupRet.getQQGroupInfo().memberNum);
			groupInfo.put("maxNum", groupRet.getQQGroupInfo().maxNum);
			groupInfo.put("ownerOpenid", groupRet.getQQGroupInfo().ownerOpenid);
			groupInfo.put("unionid", groupRet.getQQGroupInfo().unionid);
			groupInfo.put("zoneid", groupRet.getQQGroupInfo().zoneid);
			groupInfo.put("adminOpenids", groupRet.getQQGroupInfo().adminOpenids);
			groupInfo.put("groupOpenid", groupRet.getQQGroupInfo().groupOpenid);
			groupInfo.put("groupKey", groupRet.getQQGroupInfo().groupKey);

			root.put("groupInfo", groupInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return root.toString();
	}

	/**
	 * Month-service overload: launches with the configured offerId through launchServiceWithMonth,
	 * and every argument passes through unchanged, including autoPay, saveValue and reserv.
	 */
	@Override
	public void LaunchOpenServiceView(final String openId, final String openKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String serviceCode, final String serviceName, final boolean isCanChange, final String remark, final int serviceType, final boolean autoPay, final String saveValue, final String reserv)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchServiceWithMonth(offerId, openId, openKey, sessionId, sessionType, zoneId, pf, pfKey, serviceCode, serviceName, isCanChange, remark, serviceType, autoPay, saveValue, reserv);
				}
			});
		}
	}

	/**
	 * Subscription overload: userKey becomes the request's openKey, openNum becomes its saveValue,
	 * and autoPay is always false.
	 */
	@Override
	public void LaunchOpenServiceView(final String openId, final String userKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String serviceCode, final String serviceName, final String openNum, final String productId, final boolean isCanChange, final String remark) {
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchServiceWithSubscribe(offerId, openId, userKey, sessionId, sessionType, zoneId, pf, pfKey, serviceCode, serviceName, productId, remark, false, openNum, isCanChange);
				}
			});
		}
	}
	
	/**
	 * Logs the request fields except userKey and pfKey, then launches a currency purchase with
	 * offerId and an empty reserv.
	 */
	@Override
	public void LaunchSaveCurrencyView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String acctType, final String saveValue, final boolean isCanChange)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Log.d("LaunchSaveCurrencyView","userId:"+userId
							+" sessionId:"+sessionId
							+" sessionType:"+sessionType
							+" zoneId:"+zoneId+" pf:"+pf
							+" acctType:"+acctType
							+" saveValue:"+saveValue);
					launchPay(offerId, userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue, isCanChange, "");
				}
			});
		}
	}

	/**
	 * Short overload: no preset amount (saveValue is "") and isCanChange is forced to true.
	 */
	@Override
	public void LaunchSaveCurrencyView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String acctType)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchPay(offerId, userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, "", true, "");
				}
			});
		}
	}

	/**
	 * isCanChange is forced to true and reserv is empty; the four marketing arguments end up in
	 * mpInfo inside launchMPPay.
	 */
	@Override
	public void LaunchMPSaveCurrencyView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String acctType, final String saveValue,  final String payChannel, final String discountType, final String discountUrl, final String extras)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchMPPay(offerId, userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue, true, "", payChannel, discountType, discountUrl, extras);
				}
			});
		}
	}

	/**
	 * Goods purchase with a token URL: it uses propsOfferId, an empty saveValue and isCanChange
	 * true; launchSaveGoodsWithSer sets tokenType 1.
	 */
	@Override
	public void LaunchSaveGoodsView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String tokenUrl)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchSaveGoodsWithSer(propsOfferId, userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, "", true, tokenUrl, "");
				}
			});
		}
	}

	/**
	 * Marketing-variant goods purchase with propsOfferId; launchMPSaveGoods never sets saveValue
	 * or isCanChange on the request.
	 */
	@Override
	public void LaunchMPSaveGoodsView(final String userId, final String userKey, final String sessionId, final String sessionType, final String zoneId, final String pf, final String pfKey, final String tokenUrl, final String payChannel, final String discountType, final String discountUrl, final String extras)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchMPSaveGoods(propsOfferId, userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, tokenUrl, "", payChannel, discountType, discountUrl, extras);
				}
			});
		}
	}
	
	/**
	 * Token-less goods purchase: productId and saveNum go to launchSaveGoodsWithSdk with
	 * propsOfferId, and reserv is passed as null.
	 */
	@Override
	public void LaunchSaveGoodsViewWithoutToken(final String userId, final String userKey, final String sessionId, final String sessionType, 
			final String zoneId, final String pf, final String pfKey, final String productId, final String saveNum, final boolean canChange, final String extras)
	{
		if (isInit) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launchSaveGoodsWithSdk(propsOfferId, userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, saveNum, canChange, productId, null);
				}
			});
		}
	}
	
	/**
	 * Fills an APMidasGameRequest field by field and launches it with the shared callback from
	 * initMsdk, so the result arrives through MidasPayCallBack on the GL thread. resId and mUnit
	 * come from instance state, not from arguments.
	 */
	private void launchPay(String offerId, String openId, String openKey, String sessionId, String sessionType, String zoneId,
			String pf, String pfKey, String acctTypes, String saveValue, boolean isCanChange, String reserv)
	{
		APMidasGameRequest request = new APMidasGameRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.acctType = acctTypes;
		request.saveValue = saveValue;
		request.isCanChange = isCanChange;
		request.resId = resId;
		request.extendInfo.unit = mUnit;

		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}

	/**
	 * Builds the same request as launchPay plus the four mpInfo fields. mpInfo is written into
	 * directly, which relies on APMidasGameRequest having created that object.
	 */
	private void launchMPPay(String offerId, String openId, String openKey, String sessionId, String sessionType, String zoneId, String pf, String pfKey, String acctTypes, String saveValue, boolean isCanChange, String reserv, String payChannel,  String discountType, String discountUrl, String extras)
	{
		APMidasGameRequest request = new APMidasGameRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.acctType = acctTypes;
		request.saveValue = saveValue;
		request.isCanChange = isCanChange;
		request.resId = resId;
		request.extendInfo.unit = mUnit;

		request.mpInfo.payChannel = payChannel;
		request.mpInfo.discountType = discountType;
		request.mpInfo.discountUrl = discountUrl;
		request.mpInfo.extras = extras;


		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}

	/**
	 * tokenType 1 is paired with goodsTokenUrl here, while launchSaveGoodsWithSdk pairs tokenType
	 * 2 with a product id instead.
	 */
	private void launchSaveGoodsWithSer(String offerId, String openId, String openKey, String sessionId, String sessionType, 
			String zoneId, String pf, String pfKey, String saveValue, boolean isCanChange, String goodsTokenUrl, String reserv)
	{
		APMidasGoodsRequest request = new APMidasGoodsRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.saveValue = saveValue;
		request.isCanChange = isCanChange;
		request.tokenType = 1;
		request.goodsTokenUrl = goodsTokenUrl;
		request.resId = resId;
		request.extendInfo.unit = mUnit;
		
		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}

	/**
	 * The product id is stored in the request field named prodcutId; no token URL is set on this
	 * path.
	 */
	private void launchSaveGoodsWithSdk(String offerId, String openId, String openKey, String sessionId, String sessionType, 
			String zoneId, String pf, String pfKey, String saveValue, 
			boolean isCanChange, String productId, String reserv)
	{
		APMidasGoodsRequest request = new APMidasGoodsRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.saveValue = saveValue;
		request.isCanChange = isCanChange;
		request.tokenType = 2;
		request.prodcutId = productId;
		request.resId = resId;
		request.extendInfo.unit = mUnit;

		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}
	
	/**
	 * Unlike launchSaveGoodsWithSer, this never sets saveValue or isCanChange, so those keep
	 * whatever values the request starts with.
	 */
	private void launchMPSaveGoods(String offerId, String openId, String openKey, String sessionId, String sessionType,
                                   String zoneId, String pf, String pfKey,  String goodsTokenUrl, String reserv, String payChannel,  String discountType, String discountUrl, String extras)
	{
		APMidasGoodsRequest request = new APMidasGoodsRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.tokenType = 1;
		request.goodsTokenUrl = goodsTokenUrl;
		request.resId = resId;
		request.extendInfo.unit = mUnit;

		request.mpInfo.payChannel = payChannel;
		request.mpInfo.discountType = discountType;
		request.mpInfo.discountUrl = discountUrl;
		request.mpInfo.extras = extras;

		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}


	/**
	 * Month-service request: it carries autoPay, serviceType and reserv, but unlike the game and
	 * goods requests it does not carry mUnit.
	 */
	private void launchServiceWithMonth(String offerId, String openId, String openKey, String sessionId, String sessionType,
			String zoneId, String pf, String pfKey, String serviceCode, String serviceName, boolean isCanChange, String remark, int serviceType, boolean autoPay, String saveValue, String reserv)
	{
		APMidasMonthRequest request = new APMidasMonthRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.serviceCode = serviceCode;
		request.serviceName = serviceName;
		request.remark = remark;
		request.serviceType = serviceType;
		request.autoPay = autoPay;
		request.saveValue = saveValue;
		request.isCanChange = isCanChange;
		request.resId = resId;
		request.reserv = reserv;
		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}

	/**
	 * Subscription request: autoPay and saveValue come from the caller, and mUnit is not set.
	 */
	private void launchServiceWithSubscribe(String offerId, String openId, String openKey, String sessionId, String sessionType, String zoneId,
			String pf, String pfKey, String serviceCode, String serviceName, String productId, String remark, boolean autoPay, String saveValue, boolean isCanChange)
	{
		APMidasSubscribeRequest request = new APMidasSubscribeRequest();
		request.offerId = offerId;
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = sessionId;
		request.sessionType = sessionType;
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		request.serviceCode = serviceCode;
		request.serviceName = serviceName;
		request.productId = productId;
		request.remark = remark;
		request.saveValue = saveValue;
		request.isCanChange = isCanChange;
		request.autoPay = autoPay;
		request.resId = resId;
		APMidasPayAPI.launchPay(mContext, request, mIAPMidasPayCallBack);
	}


	/**
	 * Not gated by isInit. It tells WGPlatform first, then reports the activity as stopped to the
	 * push manager, then notifies TXMsdkS.
	 */
	public void handleOnPause()
	{
		WGPlatform.onPause();

		// 信鸽
		XGPushManager.onActivityStoped(mContext);
		
		TXMsdkS.getInstance().onPause();
	}

	/**
	 * Mirrors handleOnPause in the same order: WGPlatform, then the push manager with the activity
	 * started, then TXMsdkS.
	 */
	public void handleOnResume()
	{
		WGPlatform.onResume();

		// 信鸽
		XGPushManager.onActivityStarted(mContext);
		
		TXMsdkS.getInstance().onResume();
	}
	
	/**
	 * Only WGPlatform is told about destruction; the push manager and TXMsdkS receive nothing
	 * here.
	 */
	public void handleOnDestroy()
	{
		WGPlatform.onDestory(mContext);
	}
	
	/**
	 * Applies the same hall-or-callback branch as initMsdk to Intents delivered later. It is
	 * ignored before init, and unlike in initMsdk, exceptions are not caught here.
	 */
	public void handleOnNewIntent(Intent intent)
	{
		if (isInit) {
			Logger.d("onNewIntent");
			if (WGPlatform.wakeUpFromHall(intent)) {
				Log.e("NDK_INFO", "LoginPlatform is Hall");
			} else {
				Log.e("NDK_INFO", "LoginPlatform is not Hall");
				WGPlatform.handleCallback(intent);
			}
		}
	}
	
	public void handleOnReStart()
	{
		WGPlatform.onRestart();
	}

	public void handleOnStop()
	{
		WGPlatform.onStop();
	}


	/**
	 * Serialises a LoginRet with snake_case keys. token becomes an array with one {type, value,
	 * expiration} object per TokenRet, so a LoginRet with two tokens yields a two-element array.
	 * On JSONException it returns "", which getLoginRecord passes through unchanged.
	 */
	private String getLoginRetJsonString(LoginRet ret) {
		JSONObject root = new JSONObject();
		try
		{
			root.put("flag", ret.flag);
			root.put("desc", ret.desc);
			root.put("platform", ret.platform);
			root.put("open_id", ret.open_id);
			root.put("user_id", ret.user_id);
			root.put("pf", ret.pf);
			root.put("pf_key", ret.pf_key);
			JSONArray tokenArray = new JSONArray();
			for (int i = 0; i < ret.token.size(); i++)
			{
				JSONObject token = new JSONObject();
				TokenRet it = ret.token.get(i);
				token.put("type", it.type);
				token.put("value", it.value);
				token.put("expiration", it.expiration);
				tokenArray.put(token);
			}
			root.put("token", tokenArray);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return "";
		}
		return root.toString();
	}

	/**
	 * Writes platform, flag, desc and extInfo; it returns "" on JSONException, and OnShareNotify
	 * forwards that empty text as is.
	 */
	private String getShareRetJsonString(ShareRet ret)
	{
		JSONObject root = new JSONObject();
		try
		{
			root.put("platform", ret.platform);
			root.put("flag", ret.flag);
			root.put("desc", ret.desc);
			root.put("extInfo", ret.extInfo);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return "";
		}

		return root.toString();
	}

	/**
	 * extInfo becomes an array of key/value objects: a single KVPair with key "a" and value "b"
	 * yields "extInfo":[{"key":"a","value":"b"}]. It returns "" on JSONException.
	 */
	private String getWakeupRetJsonString(WakeupRet ret)
	{
		JSONObject root = new JSONObject();
		try
		{
			root.put("flag", ret.flag);
			root.put("platform", ret.platform);
			root.put("media_tag_name", ret.media_tag_name);
			root.put("open_id", ret.open_id);
			root.put("desc", ret.desc);
			root.put("lang", ret.lang);
			root.put("country", ret.country);
			root.put("messageExt", ret.messageExt);
			JSONArray extInfo = new JSONArray();
			for (int i = 0; i < ret.extInfo.size(); i++)
			{
				JSONObject item = new JSONObject();
				KVPair it = ret.extInfo.get(i);
				item.put("key", it.key);
				item.put("value", it.value);
				extInfo.put(item);
			}
			root.put("extInfo", extInfo);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return "";
		}

		return root.toString();
	}

	/**
	 * Each PersonInfo becomes one object in persons. The province value is written under the key
	 * provice, so readers have to use that exact spelling.
	 */
	private String getRelationRetJsonString(RelationRet ret)
	{
		JSONObject root = new JSONObject();
		try
		{
			root.put("flag", ret.flag);
			root.put("desc", ret.desc);
			JSONArray personsArray = new JSONArray();
			for (int i = 0; i < ret.persons.size(); i++)
			{
				JSONObject person = new JSONObject();
				PersonInfo it = ret.persons.get(i);
				person.put("nickName", it.nickName);
				person.put("openId", it.openId);
				person.put("gender", it.gender);
				person.put("pictureSmall", it.pictureSmall);
				person.put("pictureMiddle", it.pictureMiddle);
				person.put("pictureLarge", it.pictureLarge);
				person.put("provice", it.province);
				person.put("city", it.city);
				personsArray.put(person);
			}
			root.put("persons", personsArray);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return "";
		}

		return root.toString();
	}
	
	/**
	 * Observer registered with WGSetObserver in initMsdk. The callbacks that carry data serialise
	 * the result again inside the GL-thread Runnable, so TXMsdkJPManager is only called on the
	 * game thread. The location, card and crash-data hooks pass nothing on to the game.
	 */
	class MsdkCallback implements WGPlatformObserver
	{

		@Override
		public void OnShareNotify(final ShareRet ret)
		{
			// Serialises twice, once for the log on the callback thread and again on the GL
			// thread, so the Runnable reads ret as it is when it runs.
			Log.e("NDK_INFO_OnShareNotify", getShareRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnShareNotifyResponse(getShareRetJsonString(ret));
				}
			});

		}

		@Override
		public void OnLoginNotify(final LoginRet ret)
		{
			// Only flag and platform are logged here; the full login JSON, tokens included, is
			// built and sent only on the GL thread.
			Log.e("NDK_INFO_OnLoginNotify", "flag: " + ret.flag + " platform: " + ret.platform);

			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnLoginNotifyResponse(getLoginRetJsonString(ret));
				}
			});
		}

		@Override
		public void OnWakeupNotify(final WakeupRet ret)
		{
			Log.e("NDK_INFO_OnWakeupNotify", getWakeupRetJsonString(ret));

			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnWakeupNotifyResponse(getWakeupRetJsonString(ret));
				}
			});
		}


		@Override
		public void OnRelationNotify(final RelationRet ret)
		{
			Log.e("NDK_INFO", "_OnRelationNotify " + getRelationRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnRelationNotifyResponse(getRelationRetJsonString(ret));
				}
			});
		}
		
		@Override
		public void OnLocationNotify(RelationRet ret)
		{
			// Logged only; not passed on to the game.
			Logger.d(ret);
		}

		@Override
		public void OnLocationGotNotify(LocationRet ret)
		{
			
		}

		@Override
		public void OnLocationGotCountryFromIPNotify(GetCountryFromIPRet ret)
		{
			
		}

		@Override
		public void OnFeedbackNotify(int flag, String desc)
		{
			// Logging only; the empty catch swallows any formatting or logger exception so that
			// this callback never throws back into the SDK.
			try
			{
				Logger.d(String.format(Locale.CHINA, "flag: %d; desc: %s;", flag, desc));
			}
			catch (Exception e)
			{
			}
		}

		@Override
		public void OnAddWXCardNotify(CardRet cardRet) {
			
		}

		@Override
		public String OnCrashExtMessageNotify()
		{
			try
			{
				// The logger call is guarded on its own, so a logging failure cannot stop the
				// string below from being returned.
				Logger.d("OnCrashExtMessageNotify called");
			}
			catch (Exception e)
			{
			}
			Date nowTime = new Date();
			SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Returns fixed text followed by the current local time formatted as yyyy-MM-dd
			// HH:mm:ss; a new formatter is created for each call.
			return "Upload extra crashing message on " + time.format(nowTime);
		}
		
		@Override
		public byte[] OnCrashExtDataNotify() 
		{
			// Supplies no extra crash data.
			return null;
		}
	}

	/**
	 * Observer registered with WGSetGroupObserver in initMsdk. The older callbacks serialise with
	 * getGroupRetJsonString and the V2 callbacks with getGroupRetV2JsonString, and each passes the
	 * text to TXMsdkJPManager on the GL thread.
	 */
	class MsdkGroupCallback implements WGGroupObserver
	{


		@Override
		public void OnQueryGroupInfoNotify(final GroupRet ret)
		{
			// As in MsdkCallback, the result is serialised once for the log and again inside the
			// GL-thread Runnable that forwards it.
			Log.e("NDK_INFO", "_OnQueryGroupInfoNotify " + getGroupRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnQueryGroupInfoNotify(getGroupRetJsonString(ret));
				}
			});

		}

		public void OnJoinQQGroupNotify(final GroupRet ret)
		{
		}


		public void OnBindGroupNotify(final GroupRet ret)
		{
			Log.e("NDK_INFO", "_OnBindGroupNotify " + getGroupRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnBindGroupNotify(getGroupRetJsonString(ret));
				}
			});
			
		}
		

		@Override
		public void OnUnbindGroupNotify(final GroupRet ret)
		{
			Log.e("NDK_INFO", "_OnUnbindGroupNotify " + getGroupRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnUnbindGroupNotify(getGroupRetJsonString(ret));
				}
			});
			
		}
		
		public void OnQueryQQGroupKeyNotify(final GroupRet ret)
		{
			Log.e("NDK_INFO", "_OnQueryQQGroupKeyNotify " + getGroupRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnQueryQQGroupKeyNotify(getGroupRetJsonString(ret));
				}
			});
		}
		

		@Override
		public void OnJoinWXGroupNotify(final GroupRet ret)
		{
			Log.e("NDK_INFO", "_OnJoinWXGroupNotify " + getGroupRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnJoinWXGroupNotify(getGroupRetJsonString(ret));
				}
			});
			
		}

		@Override
		public void OnCreateWXGroupNotify(final GroupRet ret)
		{
			Log.e("NDK_INFO", "_OnCreateWXGroupNotify " + getGroupRetJsonString(ret));
			mContext.runOnGLThread(new Runnable()
			{
				public void run()
				{
					TXMsdkJPManager.GetInstance().OnCreateWXGroupNotify(getGroupRetJsonString(ret));
				}
			});
			
		}
		
		@Override
		public void OnQueryWXGroupStatusNotify(GroupRet ret){
		}

		@Override
		public void OnBindExistGroupV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnBindExistGroupV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnBindExistGroupV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnCreateGroupV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnCreateGroupV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnCreateGroupV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnGetGroupCodeV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnGetGroupCodeV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnGetGroupCodeV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnGetGroupListV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnGetGroupListV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnGetGroupListV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnJoinGroupV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnJoinGroupV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnJoinGroupV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnQueryBindGuildV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnQueryBindGuildV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnQueryBindGuildV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnQueryGroupInfoV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnQueryGroupInfoV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnQueryGroupInfoV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnRemindGuildLeaderV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnRemindGuildLeaderV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnRemindGuildLeaderV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}

		@Override
		public void OnUnbindGroupV2Notify(final GroupRet ret) {
			Log.e(TAG, "OnUnbindGroupV2Notify " + getGroupRetV2JsonString(ret));
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnUnbindGroupV2Notify(getGroupRetV2JsonString(ret));
				}
			});
		}
	}


	/**
	 * Not gated by isInit. On the UI thread it enables push debug output, registers with the
	 * account when it is non-null and non-empty or without one otherwise, and then starts
	 * XGPushService. isInitXGPush is never reset, so this instance cannot register again, even
	 * with a different account.
	 */
	@Override
	public void XGRegister(final String account) {
		if(!isInitXGPush){
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.e("NDK_INFO", "XGRegister:" + account);
		
					// 信鸽初始化
					//开启调试方便查询异常
					XGPushConfig.enableDebug(mContext, true);
	
					if (account != null && !account.isEmpty()) {
						XGPushManager.registerPush(mContext, account);
					} else {
						XGPushManager.registerPush(mContext);
					}
					Intent service = new Intent(mContext, XGPushService.class);
					mContext.startService(service);
				}
			});
			isInitXGPush = true;
		}
	}

	/**
	 * Neither tag call is gated by isInit or by XGRegister having run; both are posted to the UI
	 * thread without a result.
	 */
	@Override
	public void XGSetTag(final String tagName) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 设置标签
				XGPushManager.setTag(mContext, tagName);
			}
		});
	}

	@Override
	public void XGDeleteTag(final String tagName) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 删除标签
				XGPushManager.deleteTag(mContext, tagName);
			}
		});
	}


	/**
	 * Read synchronously on the calling thread from XGPushConfig, with no isInit or registration
	 * check.
	 */
	@Override
	public String getXGToken() {
		return 	XGPushConfig.getToken(mContext);
	}


	/**
	 * Observer registered with WGSetSaveUpdateObserver in initMsdk. Each callback packs its
	 * arguments into a JSON object on the callback thread and hands the text to the matching
	 * TXMsdkJPManager method on the GL thread. On JSONException the partly filled object is still
	 * sent.
	 */
	class SaveUpdateObserver extends WGSaveUpdateObserver
	{
		@Override
		public void OnCheckNeedUpdateInfo(long newApkSize, String newFeature, long patchSize, int status, String updateDownloadUrl, int updateMethod)
		{
			Log.e("NDK_INFO", "OnCheckNeedUpdateInfo ");

			// The object is final so the GL-thread Runnable can capture it; it is fully built
			// before the Runnable is posted.
			final JSONObject obj = new JSONObject();
			try {
				obj.put("newApkSize", newApkSize);
				obj.put("newFeature", newFeature);
				obj.put("patchSize", patchSize);
				obj.put("status", status);
				obj.put("updateDownloadUrl", updateDownloadUrl);
				obj.put("updateMethod", updateMethod);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnCheckNeedUpdateInfo(obj.toString());
				}
			});

		}

		@Override
		public void OnDownloadAppProgressChanged(long receiveDataLen, long totalDataLen)
		{
			Log.e("NDK_INFO", "OnDownloadAppProgressChanged ");
			// Raw byte counts are sent with no percentage computed here: receiveDataLen 512 and
			// totalDataLen 2048 produce an object holding those two numbers.
			final JSONObject obj =  new JSONObject();
			try {
				obj.put("receiveDataLen", receiveDataLen);
				obj.put("totalDataLen", totalDataLen);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnDownloadAppProgressChanged(obj.toString());
				}
			});
		}

		@Override
		public void OnDownloadAppStateChanged(int state, int errorCode, String errorMsg)
		{
			Log.e("NDK_INFO", "OnDownloadAppStateChanged ");
			final JSONObject obj =  new JSONObject();
			try {
				obj.put("state", state);
				obj.put("errorCode", errorCode);
				obj.put("errorMsg", errorMsg);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnDownloadAppStateChanged(obj.toString());
				}
			});
		}

		@Override
		public void OnDownloadYYBProgressChanged(String url, long receiveDataLen, long totalDataLen)
		{
			Log.e("NDK_INFO", "OnDownloadYYBProgressChanged ");
			// Same shape as the app download progress, plus the url the callback received.
			final JSONObject obj =  new JSONObject();
			try {
				obj.put("url",url);
				obj.put("receiveDataLen", receiveDataLen);
				obj.put("totalDataLen", totalDataLen);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnDownloadYYBProgressChanged(obj.toString());
				}
			});
		}

		@Override
		public void OnDownloadYYBStateChanged(String url, int state, int errorCode, String errorMsg)
		{
			Log.e("NDK_INFO", "OnDownloadYYBStateChanged ");
			final JSONObject obj =  new JSONObject();
			try {
				obj.put("url", url);
				obj.put("state", state);
				obj.put("errorCode", errorCode);
				obj.put("errorMsg", errorMsg);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					TXMsdkJPManager.GetInstance().OnDownloadYYBStateChanged(obj.toString());
				}
			});
		}
	}


	@Override
	public void CheckNeedUpdate()
	{
		// Not gated by isInit. The check is posted to the UI thread and its result is not returned
		// here.
		Log.e("NDK_INFO", "CheckNeedUpdate ");
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGCheckNeedUpdate();
			}
		});
	}

	@Override
	public int CheckYYBInstalled()
	{
		// Synchronous and not gated by isInit; the int from WGCheckYYBInstalled is returned
		// unchanged.
		Log.e("NDK_INFO", "CheckYYBInstalled ");
		return WGPlatform.WGCheckYYBInstalled();
	}

	@Override
	public void StartSaveUpdate(final boolean isUseYYB)
	{
		// isUseYYB is passed through to the SDK on the UI thread; progress and state are not
		// returned here.
		Log.e("NDK_INFO", "StartSaveUpdate "+isUseYYB);
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGStartSaveUpdate(isUseYYB);
			}
		});
	}
}
