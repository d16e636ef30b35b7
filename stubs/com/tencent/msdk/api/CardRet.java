/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): a WeChat card result (never sent here).
 */
package com.tencent.msdk.api;

public class CardRet {
}
