/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the observer of group results.
 */
package com.tencent.msdk.api;

public interface WGGroupObserver {
	void OnQueryGroupInfoNotify(GroupRet ret);
	void OnJoinQQGroupNotify(GroupRet ret);
	void OnBindGroupNotify(GroupRet ret);
	void OnUnbindGroupNotify(GroupRet ret);
	void OnQueryQQGroupKeyNotify(GroupRet ret);
	void OnJoinWXGroupNotify(GroupRet ret);
	void OnCreateWXGroupNotify(GroupRet ret);
	void OnQueryWXGroupStatusNotify(GroupRet ret);
	void OnBindExistGroupV2Notify(GroupRet ret);
	void OnCreateGroupV2Notify(GroupRet ret);
	void OnGetGroupCodeV2Notify(GroupRet ret);
	void OnGetGroupListV2Notify(GroupRet ret);
	void OnJoinGroupV2Notify(GroupRet ret);
	void OnQueryBindGuildV2Notify(GroupRet ret);
	void OnQueryGroupInfoV2Notify(GroupRet ret);
	void OnRemindGuildLeaderV2Notify(GroupRet ret);
	void OnUnbindGroupV2Notify(GroupRet ret);
}
