/*
 * Drives TXMsdkJPManager's static entry points and checks what each one delivers to the engine,
 * read as the JSON argument of the last engine call with a given name. setUp starts a freshly
 * installed GameActivity, logs out so no login record carries over, and clears the log, because
 * engine calls and SDK messages are both read from it. Answers arrive through the main looper, so
 * the helpers idle it before reading. The tests cover init gating, login, share, friends, wake-up
 * intents, notices, event reports, group and guild calls, payment, updates, push tags, the TSS
 * save-data channel and DNS lookup.
 */
package com.solletor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.tencent.android.tpush.service.XGPushService;
import com.tencent.tmgp.dragonball.Game;
import com.tencent.tmgp.dragonball.GameActivity;
import com.tencent.tmgp.dragonball.TXMsdkJPListener;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TXMsdkJPManagerTest {
	/**
	 * Both constants are passed to login and tss calls and compared with the platform field of the
	 * answers.
	 */
	private static final int WEIXIN = 1;
	private static final int QQ = 2;
	private GameActivity game;

	@Before
	public void setUp() {
		Game.freshInstall();
		game = Game.start().get();
		// Without this, a login record from an earlier test could remain and get_login_record
		// would return it.
		TXMsdkJPManager.login_out();
		// Clearing drops the start-up lines, so lastCall and the log checks only see what the test
		// itself caused.
		ShadowLog.clear();
	}

	/**
	 * Idles the main looper so queued callbacks run, then parses the arguments of the last call
	 * named nativeName. If the callback never arrived, the assertion message names it.
	 */
	private JSONObject result(String nativeName) throws Exception {
		Game.idle();
		String json = Game.lastCall(nativeName);
		assertTrue(nativeName + " reached the engine", json != null);
		return new JSONObject(json);
	}

	/**
	 * The save-data channel carries its packet in Base64. Flag 0 is Base64.DEFAULT, and the
	 * decoded bytes become text in the platform default charset.
	 */
	private String serverPacket() {
		Game.idle();
		return new String(Base64.decode(Game.lastCall("nativeOnSendSaveDataToServer"), 0));
	}

	@Test
	public void requestsBeforeInitMsdkReachNothing() throws Exception {
		// Until init_msdk is called, login and the group-key query produce no engine callback and
		// the login record stays empty, even with a listener set.
		TXMsdkJPManager.GetInstance().SetListener(new TXMsdkJPListener(game));
		TXMsdkJPManager.login(QQ);
		TXMsdkJPManager.query_qq_group_key("g");
		Game.idle();
		assertNull(Game.lastCall("nativeOnLoginNotifyResponse"));
		assertNull(Game.lastCall("nativeOnQueryQQGroupKeyNotify"));
		assertEquals("", TXMsdkJPManager.get_login_record());

		// After init, the same login reaches the engine with flag 0.
		TXMsdkJPManager.init_msdk();
		TXMsdkJPManager.login(QQ);
		assertEquals(0, result("nativeOnLoginNotifyResponse").getInt("flag"));
	}

	@Test
	public void loginSendsItsTokensAndLeavesARecordUntilLogout() throws Exception {
		// The login answer carries platform, open_id and a two-entry token array. get_login_record
		// must hold the same object; both sides are re-serialized so the strings compare in the
		// same key order.
		TXMsdkJPManager.login(QQ);
		JSONObject login = result("nativeOnLoginNotifyResponse");
		assertEquals(QQ, login.getInt("platform"));
		assertEquals("5A1C3E2F9B8D7C6E5A4B3C2D1E0F9A8B", login.getString("open_id"));
		assertEquals(2, login.getJSONArray("token").length());
		assertEquals("8F2D4B6A0C1E3F5A7B9C0D2E4F6A8B0C", login.getJSONArray("token").getJSONObject(0).getString("value"));
		assertEquals(login.toString(), new JSONObject(TXMsdkJPManager.get_login_record()).toString());

		// The assertion message names the case: the app is not installed and login goes by QR
		// code, yet the answer still has platform WEIXIN.
		TXMsdkJPManager.login(WEIXIN);
		assertEquals("WeChat is not installed: QR-code login", WEIXIN, result("nativeOnLoginNotifyResponse").getInt("platform"));

		// login_out does not empty the record. It keeps the same shape with an empty open_id and
		// an empty token array.
		TXMsdkJPManager.login_out();
		JSONObject record = new JSONObject(TXMsdkJPManager.get_login_record());
		assertEquals("", record.getString("open_id"));
		assertEquals(0, record.getJSONArray("token").length());
	}

	@Test
	public void shareAnswersWithItsShareRetAndAnUnreadableThumbDropsIt() throws Exception {
		TXMsdkJPManager.send_to_qq(1, "title", "desc", "https://game.example", "https://game.example/a.png");
		JSONObject share = result("nativeOnShareNotifyResponse");
		assertEquals(QQ, share.getInt("platform"));
		assertEquals(0, share.getInt("flag"));
		File thumb = new File(Game.DATA, "files/thumb.png");
		// Writes a real 8x8 PNG into the app's files folder so the weixin share has a thumbnail it
		// can read. The ext argument comes back as extInfo.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(thumb));
		TXMsdkJPManager.send_to_weixin("title", "desc", "tag", thumb.getPath(), "ext");
		share = result("nativeOnShareNotifyResponse");
		assertEquals(WEIXIN, share.getInt("platform"));
		assertEquals("ext", share.getString("extInfo"));

		// Clearing the log makes the null check below prove that the unreadable thumbnail path
		// produced no share answer, instead of finding the earlier one.
		ShadowLog.clear();
		TXMsdkJPManager.send_to_weixin("title", "desc", "tag", "/no/such/thumb.png", "ext");
		Game.idle();
		assertNull(Game.lastCall("nativeOnShareNotifyResponse"));
	}

	@Test
	public void friendsArriveAsRelationRetWithTheirPersons() throws Exception {
		// The relation answer holds a persons array. The field "provice" is checked as the answer
		// spells it.
		TXMsdkJPManager.query_qq_game_friends_info();
		JSONArray persons = result("nativeOnRelationNotifyResponse").getJSONArray("persons");
		assertEquals(2, persons.length());
		assertEquals("Vegeta", persons.getJSONObject(0).getString("nickName"));
		assertEquals("Guangdong", persons.getJSONObject(0).getString("provice"));
	}

	@Test
	public void launchIntentOfAPlatformWakesTheGameUp() throws Exception {
		// Launch extras are strings. Platform "2" must come back as the int QQ, and roomId must
		// come back as the first key/value entry of extInfo.
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
			.putExtra("platform", "2").putExtra("open_id", "friend-open-id").putExtra("roomId", "42");
		// Building a second GameActivity with this intent is what delivers the wake-up, as a
		// launch carrying these extras would.
		Robolectric.buildActivity(GameActivity.class, launch).setup();
		JSONObject wakeup = result("nativeOnWakeupNotifyResponse");
		assertEquals(QQ, wakeup.getInt("platform"));
		assertEquals("friend-open-id", wakeup.getString("open_id"));
		JSONObject ext = wakeup.getJSONArray("extInfo").getJSONObject(0);
		assertEquals("roomId", ext.getString("key"));
		assertEquals("42", ext.getString("value"));
	}

	@Test
	public void noticeDataHoldsTheNoticesOfTheScene() throws Exception {
		// For scene "2", exactly one notice comes back: msg_id "102" with msg_type 1.
		JSONArray notices = new JSONArray(TXMsdkJPManager.get_notice_data(0, "2"));
		assertEquals(1, notices.length());
		assertEquals("102", notices.getJSONObject(0).getString("msg_id"));
		assertEquals(1, notices.getJSONObject(0).getInt("msg_type"));
	}

	@Test
	public void feedbackReportsAGoodEventAndLogsAMalformedOne() {
		// The event JSON spells its key "isRealTIme". The report line shows the params values as
		// strings (3 becomes "3") and the real-time flag last.
		TXMsdkJPManager.feed_back("{\"eventName\":\"level_up\",\"isRealTIme\":true,\"params\":{\"level\":3}}");
		Game.idle();
		assertTrue(Game.log("MSDK").contains("WGReportEvent level_up {\"level\":\"3\"} true"));

		ShadowLog.clear();
		// Truncated JSON must not be reported. One line is logged under NDK_INFO_WGReportEvent and
		// none under MSDK.
		TXMsdkJPManager.feed_back("{\"eventName\":\"level_up\"");
		Game.idle();
		assertEquals(1, Game.log("NDK_INFO_WGReportEvent").size());
		assertTrue(Game.log("MSDK").isEmpty());
	}

	@Test
	public void qqAndWxGroupRequestsAnswerWithTheirGroupInfo() throws Exception {
		// Each group request answers on its own callback name with a groupInfo object that echoes
		// the ids of the request.
		TXMsdkJPManager.bind_qq_group("union-1", "Red Ribbon", "zone-7", "sig");
		JSONObject bound = result("nativeOnBindGroupNotify").getJSONObject("groupInfo");
		assertEquals("union-1", bound.getString("unionid"));
		assertEquals("zone-7", bound.getString("zoneid"));
		TXMsdkJPManager.query_qq_group_info("union-1", "zone-7");
		assertEquals("12", result("nativeOnQueryGroupInfoNotify").getJSONObject("groupInfo").getString("memberNum"));
		TXMsdkJPManager.query_qq_group_key("group-open-id");
		assertEquals("k7Jd92hQx0Lm", result("nativeOnQueryQQGroupKeyNotify").getJSONObject("groupInfo").getString("groupKey"));
		TXMsdkJPManager.unbind_qq_group("group-open-id", "union-1");
		assertEquals("group-open-id", result("nativeOnUnbindGroupNotify").getJSONObject("groupInfo").getString("groupOpenid"));
		// The wx group answers are tagged with platform WEIXIN, and groupInfo carries the group
		// name.
		TXMsdkJPManager.create_wx_group("union-2", "Turtle School", "Krillin");
		JSONObject created = result("nativeOnCreateWXGroupNotify");
		assertEquals(WEIXIN, created.getInt("platform"));
		assertEquals("Turtle School", created.getJSONObject("groupInfo").getString("groupName"));
		TXMsdkJPManager.join_wx_group("union-2", "Krillin");
		assertEquals("union-2", result("nativeOnJoinWXGroupNotify").getJSONObject("groupInfo").getString("unionid"));
	}

	@Test
	public void guildRequestsV2CarryTheGuildOfTheRequest() throws Exception {
		// The guild is passed as a JSON string, and its guildId and guildName come back in
		// groupInfo.
		String guild = "{\"guildId\":\"guild-9\",\"guildName\":\"Z Fighters\",\"zoneId\":\"\"}";
		TXMsdkJPManager.bind_exist_qq_group_v2(guild, "600999", "Lookout");
		JSONObject bound = result("nativeOnBindExistGroupV2Notify").getJSONObject("groupInfo");
		assertEquals("guild-9", bound.getString("guildId"));
		assertEquals("600999", bound.getJSONArray("qqGroups").getJSONObject(0).getString("groupId"));
		TXMsdkJPManager.query_bind_guild_v2("600999", 1);
		assertEquals("Z Fighters", result("nativeOnQueryBindGuildV2Notify").getJSONObject("groupInfo").getString("guildName"));

		// All seven requests are made before any result is read. Each answers on a distinct
		// callback name, and result takes the last call per name, so each answer can still be
		// found afterwards.
		TXMsdkJPManager.create_qq_group_v2(guild);
		TXMsdkJPManager.query_qq_group_info_v2("600999");
		TXMsdkJPManager.join_qq_group_v2(guild, "600999");
		TXMsdkJPManager.unbind_qq_group_v2(guild);
		TXMsdkJPManager.get_qq_group_code_v2(guild);
		TXMsdkJPManager.get_qq_group_list_v2();
		TXMsdkJPManager.remind_guild_leader_v2(guild);
		assertEquals("guild-9", result("nativeOnCreateGroupV2Notify").getJSONObject("groupInfo").getString("guildId"));
		for (String answer : new String[] { "nativeOnQueryGroupInfoV2Notify", "nativeOnJoinGroupV2Notify",
				"nativeOnUnbindGroupV2Notify", "nativeOnGetGroupCodeV2Notify", "nativeOnRemindGuildLeaderV2Notify" }) {
			// For these five answers only the success flag 0 is checked.
			assertEquals(0, result(answer).getInt("flag"));
		}
		assertEquals("600123456", result("nativeOnGetGroupListV2Notify").getJSONObject("groupInfo")
			.getJSONArray("qqGroups").getJSONObject(0).getString("groupId"));
	}

	@Test
	public void paymentAnswersUnpaidAndWithoutOpenIdAsksForLogin() throws Exception {
		// The unit set here comes back as extendInfo of the pay answer.
		TXMsdkJPManager.set_prop_unit("gem");
		TXMsdkJPManager.launch_save_currency_view("open-id", "open-key", "openid", "kp_actoken", "1", "pf", "pf-key", "common");
		// resultCode 2, payState 1 and realSaveNum 0 make up the unpaid answer the test name
		// describes.
		JSONObject paid = result("nativeOnUnipayCallBack");
		assertEquals(2, paid.getInt("resultCode"));
		assertEquals(1, paid.getInt("payState"));
		assertEquals(0, paid.getInt("realSaveNum"));
		assertEquals("gem", paid.getString("extendInfo"));

		// With an empty open id and key there is no pay answer. The engine instead receives
		// nativeOnUnipayNeedLogin with no arguments.
		TXMsdkJPManager.launch_save_goods_view("", "", "openid", "kp_actoken", "1", "pf", "pf-key", "https://token.example");
		Game.idle();
		assertTrue(Game.engine().contains("nativeOnUnipayNeedLogin()"));
	}

	@Test
	public void updateCheckAndDownloadReportThroughTheirCallbacks() throws Exception {
		TXMsdkJPManager.check_need_update();
		JSONObject update = result("nativeOnCheckNeedUpdateInfo");
		assertEquals(52428800, update.getLong("newApkSize"));
		assertEquals(2, update.getInt("updateMethod"));
		// Here the check reports 1.
		assertEquals(1, TXMsdkJPManager.check_yyb_installed());

		// With false, the download answers on the DownloadApp callbacks. With true, it answers on
		// the DownloadYYB callbacks, which carry the url.
		TXMsdkJPManager.start_save_update(false);
		assertEquals(1048576, result("nativeOnDownloadAppProgressChanged").getLong("receiveDataLen"));
		assertEquals(0, result("nativeOnDownloadAppStateChanged").getInt("state"));
		TXMsdkJPManager.start_save_update(true);
		assertEquals("https://update.example/dragonball.apk", result("nativeOnDownloadYYBProgressChanged").getString("url"));
		assertEquals(0, result("nativeOnDownloadYYBStateChanged").getInt("errorCode"));
	}

	@Test
	public void xgRegistersWithTheAccountKeepsTagsAndGivesTheToken() {
		// Adding vip and guild and then deleting vip leaves "tags:[guild]" as the last XGPush
		// line. Registration also starts XGPushService.
		TXMsdkJPManager.xg_register("player-1");
		TXMsdkJPManager.xg_set_tag("vip");
		TXMsdkJPManager.xg_set_tag("guild");
		TXMsdkJPManager.xg_delete_tag("vip");
		Game.idle();
		assertTrue(Game.log("XGPush").contains("registered account:player-1"));
		assertEquals("tags:[guild]", Game.log("XGPush").get(Game.log("XGPush").size() - 1));
		assertEquals(XGPushService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
		assertEquals("0a1b2c3d4e5f60718293a4b5c6d7e8f901234567", TXMsdkJPManager.get_xg_token());
	}

	@Test
	public void tssUserInfoAndSaveDataTravelBothWaysAsBase64() {
		// Worked example: the packet is "game:2588;user:", then a platform number, app id, openid,
		// 3 and the role. WEIXIN (1) is written as 2 and QQ (2) as 1, so the packet codes differ
		// from the constants.
		TXMsdkJPManager.tss_set_user_info(WEIXIN, "wx-open-id", 3, "role-5");
		assertEquals("game:2588;user:2,YOUR_WX_APP_ID,wx-open-id,3,role-5", serverPacket());
		TXMsdkJPManager.tss_set_user_info(QQ, "qq-open-id", 3, "role-5");
		assertEquals("game:2588;user:1,YOUR_QQ_APP_ID,qq-open-id,3,role-5", serverPacket());

		ShadowLog.clear();
		// An empty openId sends no packet. The log is cleared first so an earlier packet cannot
		// satisfy the null check.
		TXMsdkJPManager.tss_set_user_info(QQ, "", 3, "role-5");
		Game.idle();
		assertNull("no openId, no user info", Game.lastCall("nativeOnSendSaveDataToServer"));

		// Incoming data is given in Base64 with NO_WRAP. The reply packet carries the decoded text
		// after "ack:".
		TXMsdkJPManager.on_recv_save_data(Base64.encodeToString("from-server".getBytes(), Base64.NO_WRAP));
		assertEquals("game:2588;ack:from-server", serverPacket());
	}

	@Test
	public void domainToIpResolvesLocalhostAndAnUnknownNameGivesEmptyObject() throws Exception {
		// localhost may resolve to IPv4 or IPv6 depending on the host, so either loopback form
		// passes. An unresolved name yields "{}" rather than an error.
		JSONObject local = new JSONObject(TXMsdkJPManager.domain_to_ip("localhost"));
		assertEquals("localhost", local.getString("domain"));
		assertTrue(local.getJSONArray("ips").toString().contains("127.0.0.1") || local.getJSONArray("ips").toString().contains("::1"));
		assertEquals("{}", TXMsdkJPManager.domain_to_ip("no-such-host.invalid"));
	}
}
