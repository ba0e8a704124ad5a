/*
 * Stores feature values in SharedPreferences and picks the typed getter or putter from the runtime
 * class of the value or default. Long, Int, String, Boolean, Float and Double are supported, and
 * any other class throws UnsupportedTypeException. Writes use apply, so they are queued
 * asynchronously and are not committed to disk before the method returns.
 */
package ru.renritec.featuretoggle.core.localsource

import android.content.SharedPreferences
import ru.renritec.featuretoggle.core.exceptions.UnsupportedTypeException

class FeatureStorageImpl(
    private val sharedPreferences: SharedPreferences,
) : FeatureStorage {

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getValue(key: String, defaultValue: T): T {
        // The default's class picks the getter, so a key written as Int but read with a Long
        // default fails inside SharedPreferences with a ClassCastException.
        return when (defaultValue::class) {
            Long::class -> sharedPreferences.getLong(key, defaultValue as Long) as T
            Int::class -> sharedPreferences.getInt(key, defaultValue as Int) as T
            String::class -> sharedPreferences.getString(key, defaultValue as String) as T
            Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> sharedPreferences.getFloat(key, defaultValue as Float) as T
            // Doubles are stored as floats
            Double::class -> sharedPreferences.getFloat(key, (defaultValue as Double).toFloat())
                .toDouble() as T

            else -> throw UnsupportedTypeException()
        }
    }

    override fun <T : Any> setValue(key: String, value: T) {
        when (value::class) {
            Long::class -> sharedPreferences.edit().putLong(key, value as Long).apply()
            Int::class -> sharedPreferences.edit().putInt(key, value as Int).apply()
            String::class -> sharedPreferences.edit().putString(key, value as String).apply()
            Boolean::class -> sharedPreferences.edit().putBoolean(key, value as Boolean).apply()
            Float::class -> sharedPreferences.edit().putFloat(key, value as Float).apply()
            // Doubles lose precision: for example, 0.1 is stored as a float and reads back as
            // 0.10000000149011612.
            Double::class -> sharedPreferences.edit()
                .putFloat(key, (value as Double).toFloat()).apply()

            else -> throw UnsupportedTypeException()
        }
    }

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
