/*
 * Stand-in for the native program that drives the bridge (a Windows program, not part of this
 * project). It implements the native methods of ZenvaRo.UiPathTrace and ZenvaRo.UiPathBridgeImpl
 * and prints one plain line to standard output for every call that hands data over.
 * ZENVARO_LOG_SEVERITY (-1 verbose .. 3 fatal) sets the minimum log level; all levels when unset.
 * Window handles are real: the X11 window id of a component, read through JAWT.
 */
#include <stdio.h>
#include <stdlib.h>
#include <jni.h>
#include <jawt.h>
#include <jawt_md.h>

static jint minSeverity(void) {
	const char *level = getenv("ZENVARO_LOG_SEVERITY");
	return level != NULL ? atoi(level) : -1;
}

static void printString(JNIEnv *env, jstring value) {
	const char *chars;
	if (value == NULL) {
		printf("null");
		return;
	}
	chars = (*env)->GetStringUTFChars(env, value, NULL);
	printf("%s", chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
}

static void printPids(JNIEnv *env, jintArray pids) {
	jsize i, count = pids != NULL ? (*env)->GetArrayLength(env, pids) : 0;
	jint *values = count > 0 ? (*env)->GetIntArrayElements(env, pids, NULL) : NULL;
	printf("[");
	for (i = 0; i < count; i++) {
		printf(i == 0 ? "%d" : ",%d", values[i]);
	}
	printf("]");
	if (values != NULL) {
		(*env)->ReleaseIntArrayElements(env, pids, values, JNI_ABORT);
	}
}

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathTrace_trace(JNIEnv *env, jclass cls, jstring message, jint level) {
	if (level < minSeverity()) {
		return;
	}
	printf("native trace [level %d]: ", level);
	printString(env, message);
	printf("\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathBridgeImpl_debugString(JNIEnv *env, jobject bridge, jstring message) {
	if (minSeverity() > -1) {
		return;
	}
	printf("native debugString: ");
	printString(env, message);
	printf("\n");
	fflush(stdout);
}

JNIEXPORT jint JNICALL Java_ZenvaRo_UiPathBridgeImpl_getMinEnabledLogSeverity(JNIEnv *env, jobject bridge) {
	return minSeverity();
}

JNIEXPORT jint JNICALL Java_ZenvaRo_UiPathBridgeImpl_jawtGetNativeWindowHandleFromComponent(JNIEnv *env, jobject bridge, jobject component) {
	JAWT awt;
	JAWT_DrawingSurface *surface;
	JAWT_DrawingSurfaceInfo *info;
	jint handle = 0;

	awt.version = JAWT_VERSION_1_4;
	if (component == NULL || !JAWT_GetAWT(env, &awt)) {
		return 0;
	}
	surface = awt.GetDrawingSurface(env, component);
	if (surface == NULL) {
		return 0;
	}
	if ((surface->Lock(surface) & JAWT_LOCK_ERROR) == 0) {
		info = surface->GetDrawingSurfaceInfo(surface);
		if (info != NULL) {
			handle = (jint) ((JAWT_X11DrawingSurfaceInfo *) info->platformInfo)->drawable;
			surface->FreeDrawingSurfaceInfo(info);
		}
		surface->Unlock(surface);
	}
	awt.FreeDrawingSurface(surface);
	return handle;
}

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathBridgeImpl_raiseNativeEvent(JNIEnv *env, jobject bridge, jobject context, jint hWnd,
		jstring role, jstring eventName, jstring eventData, jintArray serverPids) {
	printf("native raiseNativeEvent: event=");
	printString(env, eventName);
	printf(" role=");
	printString(env, role);
	printf(" hWnd=%d data=", hWnd);
	printString(env, eventData);
	printf(" serverPids=");
	printPids(env, serverPids);
	printf("\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathBridgeImpl_raiseNativeEventMatchedSync(JNIEnv *env, jobject bridge, jobjectArray details,
		jint hWnd, jstring eventName, jstring eventData) {
	jsize i, count = details != NULL ? (*env)->GetArrayLength(env, details) : 0;
	printf("native raiseNativeEventMatchedSync: event=");
	printString(env, eventName);
	printf(" hWnd=%d data=", hWnd);
	printString(env, eventData);
	printf(" matches=[");
	for (i = 0; i < count; i++) {
		jobject detail = (*env)->GetObjectArrayElement(env, details, i);
		jclass detailClass = (*env)->GetObjectClass(env, detail);
		jint filterId = (*env)->GetIntField(env, detail, (*env)->GetFieldID(env, detailClass, "filterId", "I"));
		jint serverPid = (*env)->GetIntField(env, detail, (*env)->GetFieldID(env, detailClass, "serverProcessId", "I"));
		printf(i == 0 ? "filter %d pid %d" : ", filter %d pid %d", filterId, serverPid);
	}
	printf("]\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathBridgeImpl_raiseMutationEvent(JNIEnv *env, jobject bridge, jint hWnd, jintArray serverPids) {
	printf("native raiseMutationEvent: hWnd=%d serverPids=", hWnd);
	printPids(env, serverPids);
	printf("\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathBridgeImpl_logPerformanceMetric(JNIEnv *env, jobject bridge, jlong nanoseconds,
		jstring category, jstring stage) {
	printf("native logPerformanceMetric: category=");
	printString(env, category);
	printf(" stage=");
	printString(env, stage);
	printf(" ns=%lld\n", (long long) nanoseconds);
	fflush(stdout);
}
