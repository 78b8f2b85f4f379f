/*
 * Stand-in for the Unreal Engine game's native side: the JNI body of
 * nativeMediapipeCallBack(msg) of both engine bases. It writes each message the app sends to
 * the engine to the log, and hands it to the host activity's engineHeard(String) when it has one.
 */
#include <jni.h>
#include <stdio.h>

static void heard(JNIEnv *env, jobject self, jstring msg) {
  const char *s = (*env)->GetStringUTFChars(env, msg, 0);
  printf("[engine] <- %s\n", s);
  fflush(stdout);
  (*env)->ReleaseStringUTFChars(env, msg, s);
  jclass cls = (*env)->GetObjectClass(env, self);
  jmethodID m = (*env)->GetMethodID(env, cls, "engineHeard", "(Ljava/lang/String;)V");
  if (m == NULL) { (*env)->ExceptionClear(env); return; }
  (*env)->CallVoidMethod(env, self, m, msg);
}

JNIEXPORT void JNICALL Java_com_bellabex_sdk_qqyc_base_BaseV2Acitivty_nativeMediapipeCallBack(JNIEnv *env, jobject self, jstring msg) {
  heard(env, self, msg);
}

JNIEXPORT void JNICALL Java_com_bellabex_kysdk_base_BaseAcitivty_nativeMediapipeCallBack(JNIEnv *env, jobject self, jstring msg) {
  heard(env, self, msg);
}
