/*
 * Bundle extensions for reading Parcelables, using the typed getters on API 33 and up and the
 * deprecated untyped getters below it. The multi-process helpers wrap the value in a one-entry
 * nested Bundle stored under the same key. Their readers take that Bundle out, set its classLoader
 * from the requested class and only then unparcel it. A value written with a multi-process put can
 * only be read back with the matching multi-process get, because a plain get would find a Bundle
 * rather than the Parcelable.
 */
package ru.renritec.player.core.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList

fun <T : Parcelable> Bundle.parcelable(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

fun <T : Parcelable> Bundle.parcelableArrayList(key: String, clazz: Class<T>): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }
}

fun Bundle.putMultiProcessParcelable(key: String, parcelable: Parcelable) {
    // Parcelable кладётся во вложенный бандл, чтобы перед парсингом можно было выставить ему верный classLoader.
    val bundle = Bundle(1)
    bundle.putParcelable(key, parcelable)
    putBundle(key, bundle)
}

fun <T : Parcelable> Bundle.multiProcessParcelable(key: String, clazz: Class<T>): T? {
    // A missing key, or a value that is not a Bundle, returns null here before any class loader is
    // touched.
    val obj = getBundle(key) ?: return null
    // The nested bundle gets the class loader of the requested type before parcelable() reads from
    // it.
    obj.classLoader = clazz.classLoader
    return obj.parcelable(key, clazz)
}

fun <T : Parcelable> Bundle.multiProcessParcelableArrayList(
    key: String,
    clazz: Class<T>,
): ArrayList<T>? {
    val obj = getBundle(key) ?: return null
    obj.classLoader = clazz.classLoader
    return obj.parcelableArrayList(key, clazz)
}

fun Bundle.putMultiProcessParcelableArrayList(key: String, parcelable: ArrayList<out Parcelable>) {
    // см 'putMultiProcessParcelable'
    val bundle = Bundle(1)
    bundle.putParcelableArrayList(key, parcelable)
    putBundle(key, bundle)
}
