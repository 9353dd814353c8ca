/*
 * Stand-in for the vendor's libgui-lib.so (GUI side of the diagnosis engine), loaded by com.obvefen.gui.ComJni:
 * its natives over a GUI buffer of 0x10000 bytes and a COM buffer of 0x10005 bytes behind one mutex
 * (contracts.md A.3). The vehicle program (libdiag-lib.so) reaches the buffers through ComJni's Java methods.
 * Build: gcc -shared -fPIC -O2 -Wall -Wextra -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *        -o libgui-lib.so gui-lib.c -lpthread
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>

static unsigned char gui[0x10000], com[0x10005];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jmethodID genGUIBuf, genCOMBuf;

JNIEXPORT void JNICALL Java_com_obvefen_gui_ComJni_nativeSetup(JNIEnv *env, jobject self)
{
    jclass c = (*env)->GetObjectClass(env, self);
    genGUIBuf = (*env)->GetMethodID(env, c, "genGUIBuf", "([B)Z");
    genCOMBuf = (*env)->GetMethodID(env, c, "genCOMBuf", "([B)Z");
    pthread_mutex_lock(&lock);
    memset(gui, 0, sizeof gui);
    memset(com, 0, sizeof com);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL Java_com_obvefen_gui_ComJni_stringFromJNI(JNIEnv *env, jobject self)
{
    (void)self;
    return (*env)->NewStringUTF(env, "gui-lib stand-in 1.0");
}

/* data[0..len) -> buf[start..] */
static jboolean put(JNIEnv *env, unsigned char *buf, int size, jint start, jbyteArray data, jint len)
{
    if (data == NULL || start < 0 || len < 0 || start > size || len > size - start
            || len > (*env)->GetArrayLength(env, data))
        return JNI_FALSE;
    pthread_mutex_lock(&lock);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *)buf + start);
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

/* buf[start..start+len) -> new byte[], handed to genXxxBuf on the calling thread */
static jboolean get(JNIEnv *env, jobject self, jmethodID gen, unsigned char *buf, int size, jint start, jint len)
{
    jbyteArray a;
    jboolean ret;

    if (start < 0 || len < 0 || start > size || len > size - start)
        return JNI_FALSE;
    a = (*env)->NewByteArray(env, len);
    if (a == NULL)
        return JNI_FALSE;
    pthread_mutex_lock(&lock);
    (*env)->SetByteArrayRegion(env, a, 0, len, (jbyte *)buf + start);
    pthread_mutex_unlock(&lock);
    ret = (*env)->CallBooleanMethod(env, self, gen, a);
    (*env)->DeleteLocalRef(env, a);
    return (*env)->ExceptionCheck(env) ? JNI_FALSE : ret;
}

JNIEXPORT jboolean JNICALL Java_com_obvefen_gui_ComJni_setGUIBuf(JNIEnv *env, jobject self, jint start,
        jbyteArray data, jint len)
{
    (void)self;
    return put(env, gui, sizeof gui, start, data, len);
}

JNIEXPORT jboolean JNICALL Java_com_obvefen_gui_ComJni_setCOMBuf(JNIEnv *env, jobject self, jint start,
        jbyteArray data, jint len)
{
    (void)self;
    return put(env, com, sizeof com, start, data, len);
}

JNIEXPORT jboolean JNICALL Java_com_obvefen_gui_ComJni_getGUIBuf(JNIEnv *env, jobject self, jint start, jint len)
{
    return get(env, self, genGUIBuf, gui, sizeof gui, start, len);
}

JNIEXPORT jboolean JNICALL Java_com_obvefen_gui_ComJni_getCOMBuf(JNIEnv *env, jobject self, jint start, jint len)
{
    return get(env, self, genCOMBuf, com, sizeof com, start, len);
}
