/*
 * Stand-in for the game's native library (libgame.so, the cocos2d-x engine and its scripts), which
 * cannot be had here. It defines every native method of Engine, WebViewManager, TXMsdkJPManager and
 * VideoViewManager; each writes its own name and its arguments to android.util.Log under the tag
 * "game" and does nothing else.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { char *text; size_t len, cap; } line;

static void add(line *l, const char *s)
{
	size_t n = strlen(s);
	if (l->len + n + 1 > l->cap) {
		l->cap = (l->len + n + 1) * 2;
		l->text = realloc(l->text, l->cap);
	}
	memcpy(l->text + l->len, s, n + 1);
	l->len += n;
}

static line begin(const char *name)
{
	line l = { NULL, 0, 0 };
	add(&l, name);
	add(&l, "(");
	return l;
}

static void add_obj(line *l, JNIEnv *env, jobject o)
{
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring s = (jstring)(*env)->CallStaticObjectMethod(env, string, valueOf, o);
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	add(l, c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	(*env)->DeleteLocalRef(env, s);
	(*env)->DeleteLocalRef(env, string);
}

static void add_num(line *l, const char *format, double v)
{
	char n[64];
	snprintf(n, sizeof n, format, v);
	add(l, n);
}

static void emit(JNIEnv *env, line *l)
{
	add(l, ")");
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "game");
	jstring text = (*env)->NewStringUTF(env, l->text);
	(*env)->CallStaticIntMethod(env, log, i, tag, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
	free(l->text);
}

#define FN(cls, name) JNIEXPORT void JNICALL Java_com_solletor_cloud_##cls##_##name
#define NONE(cls, name) FN(cls, name)(JNIEnv *env, jobject self) \
	{ line l = begin(#name); emit(env, &l); }
#define OBJ1(cls, name) FN(cls, name)(JNIEnv *env, jobject self, jobject a) \
	{ line l = begin(#name); add_obj(&l, env, a); emit(env, &l); }
#define OBJ2(cls, name) FN(cls, name)(JNIEnv *env, jobject self, jobject a, jobject b) \
	{ line l = begin(#name); add_obj(&l, env, a); add(&l, ", "); add_obj(&l, env, b); emit(env, &l); }
#define INT_OBJ(cls, name) FN(cls, name)(JNIEnv *env, jobject self, jint id, jobject a) \
	{ line l = begin(#name); add_num(&l, "%.0f", id); add(&l, ", "); add_obj(&l, env, a); emit(env, &l); }

FN(Engine, nativeInit)(JNIEnv *env, jobject self, jstring version, jstring datapath, jstring datapathrw)
{
	line l = begin("nativeInit");
	add_obj(&l, env, version); add(&l, ", ");
	add_obj(&l, env, datapath); add(&l, ", ");
	add_obj(&l, env, datapathrw);
	emit(env, &l);
}
OBJ2(Engine, nativeInitScript)
OBJ1(Engine, nativeInitResPath)
FN(Engine, nativeSetAssetSize)(JNIEnv *env, jobject self, jint value)
{
	line l = begin("nativeSetAssetSize");
	add_num(&l, "%.0f", value);
	emit(env, &l);
}
OBJ1(Engine, nativeAddAssetFile)
NONE(Engine, nativeOnStart)
NONE(Engine, nativeOnStop)
OBJ1(Engine, nativePhotoResule)
OBJ1(Engine, nativeInitSound)

INT_OBJ(WebViewManager, nativeOnJsCall)
INT_OBJ(WebViewManager, nativeOnPageFinished)
INT_OBJ(WebViewManager, nativeOnPageStart)
FN(WebViewManager, nativeOnScaleChange)(JNIEnv *env, jobject self, jint id, jfloat oldScale, jfloat newScale)
{
	line l = begin("nativeOnScaleChange");
	add_num(&l, "%.0f", id); add(&l, ", ");
	add_num(&l, "%g", oldScale); add(&l, ", ");
	add_num(&l, "%g", newScale);
	emit(env, &l);
}
FN(WebViewManager, nativeOnReceivedError)(JNIEnv *env, jobject self, jint id, jint errorCode, jstring description, jstring failingUrl)
{
	line l = begin("nativeOnReceivedError");
	add_num(&l, "%.0f", id); add(&l, ", ");
	add_num(&l, "%.0f", errorCode); add(&l, ", ");
	add_obj(&l, env, description); add(&l, ", ");
	add_obj(&l, env, failingUrl);
	emit(env, &l);
}

OBJ1(TXMsdkJPManager, nativeOnLoginNotifyResponse)
OBJ1(TXMsdkJPManager, nativeOnShareNotifyResponse)
OBJ1(TXMsdkJPManager, nativeOnWakeupNotifyResponse)
OBJ1(TXMsdkJPManager, nativeOnRelationNotifyResponse)
OBJ1(TXMsdkJPManager, nativeOnQueryGroupInfoNotify)
OBJ1(TXMsdkJPManager, nativeOnBindGroupNotify)
OBJ1(TXMsdkJPManager, nativeOnUnbindGroupNotify)
OBJ1(TXMsdkJPManager, nativeOnQueryQQGroupKeyNotify)
OBJ1(TXMsdkJPManager, nativeOnJoinWXGroupNotify)
OBJ1(TXMsdkJPManager, nativeOnCreateWXGroupNotify)
OBJ1(TXMsdkJPManager, nativeOnCreateGroupV2Notify)
OBJ1(TXMsdkJPManager, nativeOnJoinGroupV2Notify)
OBJ1(TXMsdkJPManager, nativeOnQueryGroupInfoV2Notify)
OBJ1(TXMsdkJPManager, nativeOnUnbindGroupV2Notify)
OBJ1(TXMsdkJPManager, nativeOnBindExistGroupV2Notify)
OBJ1(TXMsdkJPManager, nativeOnGetGroupCodeV2Notify)
OBJ1(TXMsdkJPManager, nativeOnQueryBindGuildV2Notify)
OBJ1(TXMsdkJPManager, nativeOnRemindGuildLeaderV2Notify)
OBJ1(TXMsdkJPManager, nativeOnGetGroupListV2Notify)
NONE(TXMsdkJPManager, nativeOnUnipayNeedLogin)
OBJ1(TXMsdkJPManager, nativeOnUnipayCallBack)
OBJ1(TXMsdkJPManager, nativeOnSendSaveDataToServer)
OBJ1(TXMsdkJPManager, nativeOnCheckNeedUpdateInfo)
OBJ1(TXMsdkJPManager, nativeOnDownloadAppProgressChanged)
OBJ1(TXMsdkJPManager, nativeOnDownloadYYBProgressChanged)
OBJ1(TXMsdkJPManager, nativeOnDownloadAppStateChanged)
OBJ1(TXMsdkJPManager, nativeOnDownloadYYBStateChanged)

OBJ1(VideoViewManager, nativeOnMovieClick)
OBJ1(VideoViewManager, nativeOnMovieFinish)
