/*
 * Stand-in for Tencent's Midas pay SDK (a billing service; cannot be had here): the request for
 * a goods purchase.
 */
package com.tencent.midas.api.request;

public class APMidasGoodsRequest extends APMidasBaseRequest {
	public int tokenType;
	public String goodsTokenUrl = "";
	public String prodcutId = "";
}
