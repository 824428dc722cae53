/*
 * Stand-in for libDetectMoonCode, a native library of the O'Code detector that can't be had here
 * (README, "Stand-ins"). It holds team.ocode.Ocode.detectOCode(i, j, frame, w, h, verbose), which
 * reads the number of a code in a luminance frame (one byte a pixel, row after row, w a row). It
 * reads a simple bar code of its own, not the real O'Code; i, j and verbose, the real detector's
 * settings, are not read.
 *
 * Rule: a pixel is dark below luminance 128. A code is a row of 38 cells of one width on a light
 * background: a start mark (dark, light, dark), 32 data cells (dark = 1, light = 0, most
 * significant first) and a stop mark (dark, light, dark). In each row, top to bottom, the first
 * dark run is taken as the start mark's first cell, so its length is the cell width, and each cell
 * is read at its centre. The first row whose marks match gives the answer: the 32 bits as a
 * number. No such row: -1.
 */
#include <jni.h>

#define CELLS 38

static int dark(const jbyte *row, jint x) {
    return (unsigned char) row[x] < 128;
}

/* The number coded in one row, or -1. */
static jlong read_row(const jbyte *row, jint w) {
    jint start = 0;
    while (start < w && !dark(row, start)) start++;
    jint cell = 0;
    while (start + cell < w && dark(row, start + cell)) cell++;
    if (cell == 0 || start + (jlong) CELLS * cell > w) return -1;
    int bits[CELLS];
    for (int i = 0; i < CELLS; i++) bits[i] = dark(row, start + i * cell + cell / 2);
    if (!bits[0] || bits[1] || !bits[2] || !bits[CELLS - 3] || bits[CELLS - 2] || !bits[CELLS - 1]) return -1;
    jlong number = 0;
    for (int i = 3; i < CELLS - 3; i++) number = number * 2 + bits[i];
    return number;
}

JNIEXPORT jlong JNICALL Java_team_ocode_Ocode_detectOCode(JNIEnv *env, jclass cls, jint i, jint j, jbyteArray frame,
        jint w, jint h, jint verbose) {
    jsize length = (*env)->GetArrayLength(env, frame);
    jint rows = w > 0 && (jlong) w * h > length ? length / w : h;
    jbyte *pixels = (*env)->GetByteArrayElements(env, frame, NULL);
    jlong number = -1;
    for (jint y = 0; y < rows && number < 0; y++) number = read_row(pixels + (jlong) y * w, w);
    (*env)->ReleaseByteArrayElements(env, frame, pixels, JNI_ABORT);
    return number;
}
