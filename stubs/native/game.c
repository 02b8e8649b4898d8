/*
 * Stand-in for the app's own "game" library, the decryptor of its encrypted game script.
 * No decoder is written here: unzip hands back the bytes that it gets, unchanged.
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_garsaro_sanguos2_MainActivity_unzip(JNIEnv *env, jobject activity, jbyteArray encrypted, jobject context) {
    return encrypted;
}
