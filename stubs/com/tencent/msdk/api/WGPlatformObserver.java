/*
 * Stand-in for Tencent's MSDK login/share SDK (cannot be had here): the observer of login, share, wake-up and relation results.
 */
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);
	void OnShareNotify(ShareRet ret);
	void OnWakeupNotify(WakeupRet ret);
	void OnRelationNotify(RelationRet ret);
	void OnLocationNotify(RelationRet ret);
	void OnLocationGotNotify(LocationRet ret);
	void OnLocationGotCountryFromIPNotify(GetCountryFromIPRet ret);
	void OnFeedbackNotify(int flag, String desc);
	void OnAddWXCardNotify(CardRet ret);
	String OnCrashExtMessageNotify();
	byte[] OnCrashExtDataNotify();
}
