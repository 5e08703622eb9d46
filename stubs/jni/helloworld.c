/*
 * Stand-in for libhelloworld, the native cocos2d-x game, which is not rebuilt here. It gives each
 * native method that the Java side declares a body so that the library loads and the calls
 * return. It prints nothing: native writes to stdout would corrupt the test runner's stream.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_dorlalio_android_DorlaLioActivity_nativeSetSuccessTapjoyPoints(JNIEnv *env, jclass cls, jint point)
{
}

JNIEXPORT void JNICALL
Java_com_dorlalio_android_FacebookMobileActivity_nativeAmazonPurchaseSuccess(JNIEnv *env, jclass cls, jstring sku)
{
}
