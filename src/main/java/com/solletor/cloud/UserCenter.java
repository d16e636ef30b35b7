/*
 * Hands the game's activity and user-center appid to the customer-service page, whose init must
 * run before the page can open.
 */
package com.solletor.cloud;

import android.app.Activity;

public class UserCenter
{
	private static UserCenter instance = new UserCenter();

	public static UserCenter getInstance()
	{
		return instance;
	}

	public void init(Activity activity, String appId)
	{
		KeFuPage.init(activity, appId);
	}
}
