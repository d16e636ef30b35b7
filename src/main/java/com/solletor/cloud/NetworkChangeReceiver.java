/*
 * Holds the active network's type and subtype (-1 for none) for the game, and updates them on
 * every connectivity change.
 */
package com.solletor.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver
{
	/**
	 * Static, so every receiver instance writes the one value that get_type and get_sub_type read.
	 * Both start at -1 until a broadcast arrives.
	 */
	private static int mType = -1;
	private static int mSubType = -1;

	/**
	 * The context is not kept; onReceive looks up the connectivity service from the context each
	 * broadcast brings.
	 */
	public NetworkChangeReceiver(Context context) {
	}

	public static void set_type(int type) {
		mType = type;
	}

	public static void set_sub_type(int subType) {
		mSubType = subType;
	}

	public static int get_type() {
		return mType;
	}

	public static int get_sub_type() {
		return mSubType;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service or no active network, both values fall back to -1.
		NetworkInfo network = conn != null ? conn.getActiveNetworkInfo() : null;
		set_type(network != null ? network.getType() : -1);
		set_sub_type(network != null ? network.getSubtype() : -1);
	}
}
