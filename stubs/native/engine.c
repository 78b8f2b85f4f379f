/*
 * Stand-in for the Unreal Engine game's native side: the JNI body of
 * nativeMediapipeCallBack(msg) of both engine bases. The engine only hears the message here:
 * it writes it to the Android log under the tag "engine".
 */
#include <jni.h>

static void heard(JNIEnv *env, jstring msg) {
  jclass log = (*env)->FindClass(env, "android/util/Log");
  if (log == NULL) { (*env)->ExceptionClear(env); return; }
  jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
  if (i == NULL) { (*env)->ExceptionClear(env); return; }
  (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "engine"), msg);
}

JNIEXPORT void JNICALL Java_com_bellabex_sdk_qqyc_base_BaseV2Acitivty_nativeMediapipeCallBack(JNIEnv *env, jobject self, jstring msg) {
  heard(env, msg);
}

JNIEXPORT void JNICALL Java_com_bellabex_kysdk_base_BaseAcitivty_nativeMediapipeCallBack(JNIEnv *env, jobject self, jstring msg) {
  heard(env, msg);
}
