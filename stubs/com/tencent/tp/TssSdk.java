/*
 * Stand-in for Tencent's TSS anti-cheat SDK (cannot be had here). It keeps the send-to-server
 * callback; each packet it is handed (user info, game status, data from the server) makes it send
 * one packet, text built from those values, to the server through that callback.
 */
package com.tencent.tp;

import java.nio.charset.StandardCharsets;

public class TssSdk {
	public interface ISendDataToSvr {
		int sendDataToSvr(byte[] data, int len);
	}

	private static int sGameId;
	private static ISendDataToSvr sSender = null;

	public static void init(TssSdkInitInfo info) {
		sGameId = info.game_id;
	}

	public static void setsenddatatosvrcb(ISendDataToSvr sender) {
		sSender = sender;
	}

	private static void send(String packet) {
		if (sSender != null) {
			byte[] data = ("game:" + sGameId + ";" + packet).getBytes(StandardCharsets.UTF_8);
			sSender.sendDataToSvr(data, data.length);
		}
	}

	public static void setuserinfoex(TssSdkUserInfoEx info) {
		send("user:" + info.entry_id + "," + info.app_id_str + "," + info.uin_str + "," + info.world_id + "," + info.role_id);
	}

	public static void setgamestatus(TssSdkGameStatusInfo info) {
		send("status:" + info.game_status);
	}

	public static void senddatatosdk(byte[] data, int len) {
		send("ack:" + new String(data, 0, len, StandardCharsets.UTF_8));
	}
}
