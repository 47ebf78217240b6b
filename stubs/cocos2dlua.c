/* Stand-in for the game's native engine library, cocos2d-x with its Lua scripts: the Lua side logs what
 * Java hands to it, through android.util.Log as the engine's own log does. */
#include <jni.h>

JNIEXPORT void JNICALL Java_mobi_welvebex_GameActivity_nativeSdkLoginBackCallLua(JNIEnv *env, jclass cls, jstring userinfo) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "lua"), userinfo);
}
