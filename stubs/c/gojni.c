/*
 * Stands in for libgojni.so, the native side of the Go library that gomobile binds (packages
 * blockchain, alsavio, vex, belvilor, ethcore). Each native method the app calls is handed to the static
 * method of the same name and signature in the Java replacement, go.lib.<Package>Lib
 * (stubs/java/go/lib); an exception thrown there reaches the caller as the Go error would.
 * Built by the pom into the class path (libgojni.so), where go.Seq loads it.
 */
#include <jni.h>
#include <stdarg.h>

static jobject forward(JNIEnv *env, const char *lib, const char *name, const char *sig, ...) {
    jclass cls = (*env)->FindClass(env, lib);
    if (cls == NULL) {
        return NULL;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (method == NULL) {
        return NULL;
    }
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, method, args);
    va_end(args);
    return result;
}

#define BLOCKCHAIN "go/lib/BlockchainLib"
#define ETHCORE "go/lib/EthcoreLib"

/* Each package's initialiser: nothing to set up. */
JNIEXPORT void JNICALL Java_blockchain_Blockchain__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_alsavio_Alsavio__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_vex_Vex__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_belvilor_Belvilor__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_ethcore_Ethcore__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL Java_blockchain_Blockchain_createWallets(JNIEnv *env, jclass cls,
        jstring mnemonic, jstring changePrefix, jlong num, jboolean isSegwit) {
    return forward(env, BLOCKCHAIN, "createWallets", "(Ljava/lang/String;Ljava/lang/String;JZ)Ljava/lang/String;",
            mnemonic, changePrefix, num, isSegwit);
}

JNIEXPORT jstring JNICALL Java_blockchain_Blockchain_importPrivateKey(JNIEnv *env, jclass cls,
        jstring key, jstring changePrefix, jboolean isSegwit, jboolean isTestnet) {
    return forward(env, BLOCKCHAIN, "importPrivateKey", "(Ljava/lang/String;Ljava/lang/String;ZZ)Ljava/lang/String;",
            key, changePrefix, isSegwit, isTestnet);
}

JNIEXPORT jstring JNICALL Java_ethcore_Ethcore_ethCoreProtocal(JNIEnv *env, jclass cls, jlong cmd, jstring json) {
    return forward(env, ETHCORE, "ethCoreProtocal", "(JLjava/lang/String;)Ljava/lang/String;", cmd, json);
}

/* alsavio's signers: Substrate (KSM, KAR) transfers, Filecoin messages and XWC transfers. */
#define ALSAVIO "go/lib/AlsavioLib"

JNIEXPORT jstring JNICALL Java_alsavio_Alsavio_createKsmTransaction(JNIEnv *env, jclass cls, jstring json) {
    return forward(env, ALSAVIO, "createKsmTransaction", "(Ljava/lang/String;)Ljava/lang/String;", json);
}

JNIEXPORT jstring JNICALL Java_alsavio_Alsavio_createKarTransaction(JNIEnv *env, jclass cls, jstring json) {
    return forward(env, ALSAVIO, "createKarTransaction", "(Ljava/lang/String;)Ljava/lang/String;", json);
}

JNIEXPORT jstring JNICALL Java_alsavio_Alsavio_filMessage(JNIEnv *env, jclass cls, jstring message, jstring key, jstring type) {
    return forward(env, ALSAVIO, "filMessage", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
            message, key, type);
}

JNIEXPORT jstring JNICALL Java_alsavio_Alsavio_createXWCTransfer(JNIEnv *env, jclass cls, jstring json) {
    return forward(env, ALSAVIO, "createXWCTransfer", "(Ljava/lang/String;)Ljava/lang/String;", json);
}

/* vex: the EOS-form signer (go.lib.VexLib). */
#define VEX "go/lib/VexLib"

JNIEXPORT jstring JNICALL Java_vex_Vex_vexAPI(JNIEnv *env, jclass cls, jlong type, jstring info, jstring action,
        jstring key, jstring permission) {
    return forward(env, VEX, "vexAPI",
            "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
            type, info, action, key, permission);
}
