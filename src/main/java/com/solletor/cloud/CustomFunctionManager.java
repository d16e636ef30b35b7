/*
 * Entry for the game's custom functions, reached through Engine.call_custom_function. The program
 * defines none, so each call is only logged with its value.
 */
package com.solletor.cloud;

import android.util.Log;

public class CustomFunctionManager
{
	private static CustomFunctionManager instance = new CustomFunctionManager();

	public static CustomFunctionManager GetInstance()
	{
		return instance;
	}

	public void CallCustomFunction(int v)
	{
		Log.d("NDK_INFO", "CallCustomFunction " + v);
	}

	public void CallCustomFunction(String v)
	{
		Log.d("NDK_INFO", "CallCustomFunction " + v);
	}
}
