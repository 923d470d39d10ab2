/* StringAdmobCode: "<publisher id>::<config url>", both given at build time (pom.xml properties
   admob.pub.id and config.url, passed by build/android-prepare.sh). */
#include <jni.h>

#ifndef ADMOB_PUB_ID
#error "ADMOB_PUB_ID is not set"
#endif
#ifndef CONFIG_URL
#error "CONFIG_URL is not set"
#endif

JNIEXPORT jstring JNICALL
Java_com_melbelia_auto_signal_refresher_FireBaseInitializeApp_StringAdmobCode(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ADMOB_PUB_ID "::" CONFIG_URL);
}
