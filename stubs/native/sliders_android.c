/*
 * Stand-in for the game engine, libSliders_android.so: not the game. It implements every native
 * method of SlidersActivity and IAPCoinStoreManager and only logs each call with its arguments
 * through android.util.Log under the tag "SlidersEngine". It never writes to stdout.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void logCall(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	if (log == NULL) {
		return;
	}
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "SlidersEngine"), (*env)->NewStringUTF(env, text));
}

/* Appends a Java string, or "null", to the buffer. */
static void appendString(JNIEnv *env, char *buffer, size_t size, jstring value)
{
	const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	strncat(buffer, chars ? chars : "null", size - strlen(buffer) - 1);
	if (chars) {
		(*env)->ReleaseStringUTFChars(env, value, chars);
	}
}

#define ACTIVITY(name) Java_com_rendaza_DangerBoat_SlidersActivity_##name
#define NO_ARGUMENT_CALL(name) JNIEXPORT void JNICALL ACTIVITY(name)(JNIEnv *env, jobject self) { logCall(env, #name "()"); }

NO_ARGUMENT_CALL(adSuccess)
NO_ARGUMENT_CALL(adFailure)
NO_ARGUMENT_CALL(videoAdSuccess)
NO_ARGUMENT_CALL(videoAdFailure)

JNIEXPORT void JNICALL ACTIVITY(triggerRenderFrame)(JNIEnv *env, jobject self, jfloat deltaTimeSec)
{
	char text[64];
	snprintf(text, sizeof(text), "triggerRenderFrame(%f)", deltaTimeSec);
	logCall(env, text);
}

JNIEXPORT jboolean JNICALL ACTIVITY(gameServicesSignInSuccess)(JNIEnv *env, jobject self)
{
	logCall(env, "gameServicesSignInSuccess()");
	return JNI_TRUE;
}

JNIEXPORT void JNICALL ACTIVITY(safeZoneChanged)(JNIEnv *env, jobject self, jint l, jint r, jint t, jint b)
{
	char text[96];
	snprintf(text, sizeof(text), "safeZoneChanged(%d, %d, %d, %d)", l, r, t, b);
	logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_rendaza_DangerBoat_IAPCoinStoreManager_storeProductInfoReceived(JNIEnv *env, jobject self, jboolean success, jobjectArray productArray)
{
	char text[4096];
	snprintf(text, sizeof(text), "storeProductInfoReceived(%s, ", success ? "true" : "false");
	if (productArray == NULL) {
		strncat(text, "null)", sizeof(text) - strlen(text) - 1);
	} else {
		jsize count = (*env)->GetArrayLength(env, productArray);
		strncat(text, "[", sizeof(text) - strlen(text) - 1);
		for (jsize i = 0; i < count; i++) {
			jstring product = (jstring) (*env)->GetObjectArrayElement(env, productArray, i);
			appendString(env, text, sizeof(text), product);
			strncat(text, i + 1 < count ? ", " : "", sizeof(text) - strlen(text) - 1);
		}
		strncat(text, "])", sizeof(text) - strlen(text) - 1);
	}
	logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_rendaza_DangerBoat_IAPCoinStoreManager_storePurchaseComplete(JNIEnv *env, jobject self, jboolean success, jboolean cancelled, jstring productID)
{
	char text[512];
	snprintf(text, sizeof(text), "storePurchaseComplete(%s, %s, ", success ? "true" : "false", cancelled ? "true" : "false");
	appendString(env, text, sizeof(text), productID);
	strncat(text, ")", sizeof(text) - strlen(text) - 1);
	logCall(env, text);
}
