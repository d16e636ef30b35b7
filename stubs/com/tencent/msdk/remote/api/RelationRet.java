/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): a friends or own-profile result.
 */
package com.tencent.msdk.remote.api;

import java.util.Vector;

public class RelationRet {
	public int flag = -1;
	public String desc = "";
	public Vector<PersonInfo> persons = new Vector<PersonInfo>();
}
