/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): a country-from-IP result (never sent here).
 */
package com.tencent.msdk.api;

public class GetCountryFromIPRet {
}
