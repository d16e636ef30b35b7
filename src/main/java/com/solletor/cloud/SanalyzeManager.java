/*
 * Holds the play-session statistics object that GameActivity sets up.
 */
package com.solletor.cloud;

import com.solletor.cloud.sanalyze.Sanalyze;

public class SanalyzeManager
{
	private static SanalyzeManager instance = new SanalyzeManager();
	private Sanalyze listener = null;

	public static SanalyzeManager GetInstance()
	{
		return instance;
	}

	public void SetListener(Sanalyze sanalyze)
	{
		listener = sanalyze;
	}
}
