/*
 * Stand-in for Tencent's TSS anti-cheat SDK (cannot be had here): its start values.
 */
package com.tencent.tp;

public class TssSdkInitInfo {
	public int game_id;
}
