/*
 * Stand-in for libDetectSafecode, a native library of the O'Code detector that can't be had here
 * (README, "Stand-ins"). team.ocode.Ocode loads it, but none of Ocode's methods is in it: the
 * stand-in only has to load, so it holds nothing but the load hook that names the JNI version.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
