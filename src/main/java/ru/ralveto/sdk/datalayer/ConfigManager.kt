/*
 * Caches the client config as JSON in the GidSdkPreferences store, together with the time it was
 * last saved, and decides when it is stale. The config key and the timestamp key differ between
 * lite and public API modes, so each mode keeps its own cache and its own age.
 */
package ru.ralveto.sdk.datalayer

import android.content.SharedPreferences
import androidx.core.content.edit
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidClientConfig

internal object ConfigManager {
    private val preferences: SharedPreferences by lazy { PrefsFactory.getOrCreate("GidSdkPreferences") }

    private val configKey: String
        get() {
            return if (GidSdk.getUseLiteApi()) {
                "gid_client_config"
            } else {
                "gid_client_public_config"
            }
        }

    private val lastUpdateKey: String
        get() {
            return if (GidSdk.getUseLiteApi()) {
                "last_config_update"
            } else {
                "last_public_config_update"
            }
        }

    fun getCachedConfig(): GidClientConfig {
        val configString = preferences.getString(configKey, null)
        // A missing entry yields a default GidClientConfig without any parsing.
        configString ?: return GidClientConfig()

        return try {
            GidClientConfig.fromJsonString(configString)
        } catch (e: Exception) {
            GidLogger.e("ClientConfig is corrupted", e)
            // The unparseable entry is cleared, so later reads return the default directly instead
            // of failing and logging again.
            preferences.edit { putString(configKey, null) }
            GidClientConfig()
        }
    }

    fun saveConfig(config: GidClientConfig) {
        val configString = GidClientConfig.toJsonString(config)
        preferences.edit { putString(configKey, configString) }
        // The config and its timestamp are written in two separate edits.
        preferences.edit { putLong(lastUpdateKey, System.currentTimeMillis()) }
    }

    fun shouldUpdateConfig(): Boolean {
        val lastUpdate = preferences.getLong(lastUpdateKey, 0L)
        // A stored config_expires_in string overrides the config's expiresIn, and this key is
        // shared by both modes. A non-numeric value makes toLong throw.
        val expire = preferences.getString("config_expires_in", null)?.toLong()
            ?: GidClientConfigProvider.getClientConfig().expiresIn

        // The elapsed time is compared in milliseconds. When nothing was ever saved, lastUpdate is
        // 0, so the elapsed value equals the current epoch time and the check returns true for any
        // smaller expiry.
        return (System.currentTimeMillis() - lastUpdate) > expire
    }
}
