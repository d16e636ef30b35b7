/*
 * Stand-in for Tencent's TSS anti-cheat SDK (cannot be had here): the game's status (1 front,
 * 2 back).
 */
package com.tencent.tp;

public class TssSdkGameStatusInfo {
	public int game_status;
}
