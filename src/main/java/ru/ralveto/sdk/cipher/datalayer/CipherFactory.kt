/*
 * Loads the native gid-cipher-lib library once per factory instance, so that Cipher's native
 * function can be called, then hands out new Cipher instances.
 */
package ru.ralveto.sdk.cipher.datalayer

import android.content.Context

internal class CipherFactory(context: Context) {
    init {
        System.loadLibrary("gid-cipher-lib")
    }

    fun create(): Cipher = Cipher()
}
