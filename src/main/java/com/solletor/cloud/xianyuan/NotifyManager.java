/*
 * Keeps the context that the game's notifications are built from.
 */
package com.solletor.cloud.xianyuan;

import android.content.Context;

public class NotifyManager
{
	private static NotifyManager instance = new NotifyManager();
	private Context mContext = null;

	public static NotifyManager GetInstance()
	{
		return instance;
	}

	public void init(Context context)
	{
		mContext = context;
	}
}
