/*
 * Resolves the SDK's GidConfig from three sources, in this order: the config set at run time, a
 * JSON copy saved in SharedPreferences, and a default built from string and array resources.
 * setConfig keeps the new config in memory and also saves it as JSON, so getConfig can recover it
 * after the process restarts. Redirect URLs come from the active config when it has them and
 * otherwise from the resource scheme and host strings. The default config's custom headers are
 * built from two parallel resource arrays, and each key and value is validated.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import android.content.SharedPreferences

import java.util.Objects

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.R
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.KeycloakConfig

import unnamed.throwIllegalArgument

object GidConfigProvider {
    private var config: GidConfig? = null

    private val context: Context by lazy(GidServiceLocator::context)

    /**
     * The default config is built once, on first access, and needs the GidServiceLocator context
     * at that point. Later calls reuse the same instance.
     */
    private val defaultConfig: GidConfig by lazy {
        GidConfig(
            context.getString(R.string.app_http_scheme),
            context.getString(R.string.app_request_host),
            context.getString(R.string.app_api_host),
            context.getString(R.string.app_api_path),
            context.getString(R.string.app_api_prefix),
            context.getString(R.string.request_host),
            context.getString(R.string.app_insights_key),
            null,
            null,
            context.resources.getStringArray(R.array.scopes_array).toList(),
            context.getString(R.string.client_id),
            context.getString(R.string.client_uuid),
            context.getString(R.string.user_agent),
            context.getString(R.string.user_uuid),
            context.getString(R.string.session_id),
            customHeaders = createCustomHeaders().orEmpty(),
            keycloakConfig = KeycloakConfig(
                Objects.requireNonNull(context.getString(R.string.keycloak_client_id)),
                Objects.requireNonNull(context.getString(R.string.keycloak_issuer)),
                Objects.requireNonNull(context.getString(R.string.keycloak_redirect_uri)),
                Objects.requireNonNull(context.getString(R.string.keycloak_base_url))
            )
        )
    }

    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate("GidSdkPreferences")
    }

    /**
     * Returns only the in-memory config. Before setConfig it is null, and the saved and default
     * configs are not consulted.
     */
    fun getConfigSafe(): GidConfig? {
        try {
            return config
        } catch (e: Exception) {
            GidLogger.e("Config is not initialized yet", e)
        }
        return null
    }

    fun getConfig(): GidConfig {
        // When nothing was set at run time, the saved JSON is parsed again on every call, because
        // the result is not cached in config. With nothing saved either, the resource default is
        // returned.
        return config ?: getSavedConfig() ?: getDefaultConfig()
    }

    fun getInternalLoginRedirectUrl(): String {
        // Without a configured URI, the fallback uses the internal login host, whereas
        // getLoginRedirectUrl falls back to the regular login host.
        return config?.loginRedirectUri ?: "${context.getString(R.string.app_login_scheme)}://${context.getString(R.string.app_internal_login_host)}"
    }

    fun getInternalLogoutRedirectUrl(): String {
        return config?.logoutRedirectUri ?: "${context.getString(R.string.app_login_scheme)}://${context.getString(R.string.app_internal_logout_host)}"
    }

    fun getDefaultLoginRedirectUrl(): String {
        return "${context.getString(R.string.app_login_scheme)}://${context.getString(R.string.app_login_host)}"
    }

    fun getDefaultLogoutRedirectUrl(): String {
        return "${context.getString(R.string.app_login_scheme)}://${context.getString(R.string.app_logout_host)}"
    }

    fun getLoginRedirectUrl(): String {
        return config?.loginRedirectUri ?: getDefaultLoginRedirectUrl()
    }

    fun getLogoutRedirectUrl(): String {
        return config?.logoutRedirectUri ?: getDefaultLogoutRedirectUrl()
    }

    fun getDefaultConfig(): GidConfig {
        return defaultConfig
    }

    fun setConfig(gidConfig: GidConfig?) {
        // A null argument is replaced by the default, so config is never null after this call and
        // the default is what gets saved.
        config = gidConfig ?: getDefaultConfig()
        saveConfig(config)
    }

    private fun getSavedConfig(): GidConfig? {
        return preferences.getString("gid_config", null)?.let { GidObjectFactory().createGidConfig(it) }
    }

    private fun saveConfig(config: GidConfig?) {
        preferences.edit().apply {
            putString("gid_config", config?.let { GidObjectFactory().configToJsonString(it) })
            apply()
        }
    }

    private fun createCustomHeaders(): Map<String, String>? {
        val keysArray: Array<out String> = context.resources.getStringArray(R.array.header_keys_array)
        val valuesArray: Array<out String> = context.resources.getStringArray(R.array.header_values_array)

        // Arrays of different lengths silently produce no custom headers at all.
        if (keysArray.size != valuesArray.size)
            return emptyMap()
        // If throwIllegalArgument returns, the return null leaves createCustomHeaders entirely,
        // because mapIndexed is inline. The caller's orEmpty then turns that null into no headers.
        return keysArray.mapIndexed { index, key ->
            val value = valuesArray[index]

            // Keys may contain only letters, digits, underscores and hyphens.
            if (!GidUtils.validateField(key, 256, "^[a-zA-Z0-9_-]*$", false)) {
                throwIllegalArgument("Invalid header $key")
                return null
            }
            if (!GidUtils.validateField(value, 2048, "^[a-zA-Z0-9_ :;.,\\/\"'?!(){}\\[\\]@<>=\\-+*#$&`|~^%]*$", false)) {
                throwIllegalArgument("Invalid header value $value")
                return null
            }
            // Duplicate keys collapse in toMap, and the last value wins, e.g. keys [A, A] with
            // values [1, 2] give {A=2}.
            key to value
        }.toMap()
    }
}
