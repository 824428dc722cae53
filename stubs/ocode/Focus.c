/*
 * Stand-in for libFocus, a native library of the O'Code detector that can't be had here (README,
 * "Stand-ins"). It holds team.ocode.Ocode.getFocus(w, h, frame): the region of a luminance frame
 * (one byte a pixel, row after row, w a row) that the camera should meter and focus on.
 *
 * Rule: the bounding box of the frame's dark pixels (luminance below 128), as
 * {left, top, right, bottom} with right and bottom one past the last dark column and row; the
 * whole frame, {0, 0, w, h}, when it has no dark pixel.
 */
#include <jni.h>

JNIEXPORT jintArray JNICALL Java_team_ocode_Ocode_getFocus(JNIEnv *env, jclass cls, jint w, jint h, jbyteArray frame) {
    jsize length = (*env)->GetArrayLength(env, frame);
    jint rows = w > 0 && (jlong) w * h > length ? length / w : h;
    jint box[4] = {w, rows, 0, 0};
    jbyte *pixels = (*env)->GetByteArrayElements(env, frame, NULL);
    for (jint y = 0; y < rows; y++) {
        for (jint x = 0; x < w; x++) {
            if ((unsigned char) pixels[y * w + x] < 128) {
                if (x < box[0]) box[0] = x;
                if (y < box[1]) box[1] = y;
                if (x + 1 > box[2]) box[2] = x + 1;
                if (y + 1 > box[3]) box[3] = y + 1;
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, frame, pixels, JNI_ABORT);
    if (box[2] == 0) {
        box[0] = 0;
        box[1] = 0;
        box[2] = w;
        box[3] = h;
    }
    jintArray result = (*env)->NewIntArray(env, 4);
    (*env)->SetIntArrayRegion(env, result, 0, 4, box);
    return result;
}
