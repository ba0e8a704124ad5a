/*
 * Reads a Serializable from a Bundle, using the typed lookup on Android 13 and later and an
 * unchecked cast before that.
 */
package ru.renritec.player.core.utls

import android.os.Build
import android.os.Bundle
import java.io.Serializable

fun <T : Serializable> Bundle.serializable(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz)
    } else {
        @Suppress("DEPRECATION", "UNCHECKED_CAST") getSerializable(key) as? T?
    }
}
