/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): the request for
 * a game-currency purchase.
 */
package com.tencent.midas.api.request;

public class APMidasGameRequest extends APMidasBaseRequest {
	public String acctType = "";
}
