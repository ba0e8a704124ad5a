// Stand-in for Firebase Remote Config, which Maven Central does not serve: no server, so fetching activates
// nothing and only values set in code are known.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43_200L
        var fetchTimeoutInSeconds: Long = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeoutInSeconds = seconds }

        fun build(): FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}

/**
 * One config value as text.
 */
class FirebaseRemoteConfigValue internal constructor(private val text: String) {
    fun asString(): String = text
    fun asBoolean(): Boolean = text.equals("true", ignoreCase = true) || text == "1"
    fun asLong(): Long = text.toLongOrNull() ?: 0L
    fun asDouble(): Double = text.toDoubleOrNull() ?: 0.0
}

class FirebaseRemoteConfig private constructor() {

    private val values = HashMap<String, String>()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = synchronized(values) { values.mapValues { FirebaseRemoteConfigValue(it.value) } }

    /**
     * Defaults kept in an XML resource are not read by this stand-in.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(values) { defaults.forEach { (key, value) -> values[key] = value.toString() } }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * There is no server to fetch from: nothing new is activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = synchronized(values) { values[key] } ?: ""

    fun getBoolean(key: String): Boolean = FirebaseRemoteConfigValue(getString(key)).asBoolean()

    fun getLong(key: String): Long = FirebaseRemoteConfigValue(getString(key)).asLong()

    fun getDouble(key: String): Double = FirebaseRemoteConfigValue(getString(key)).asDouble()

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(getString(key))

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/** The settings builder as the library's main package gives it (the KTX one hands on to the same builder). */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
