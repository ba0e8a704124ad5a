/*
 * Installs the Ktor cookie plugin backed by a preferences-based cookie storage, and gives callers
 * the cookies of that same storage instance, so getAllCookies reflects what the client has stored.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cookies

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.http.Cookie

import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin
import ru.renritec.mutliplatform.core.networkclient.plugins.cookies.storage.PreferencesCookieStorage

class NetworkClientCookiePlugin(
    preferencesDataStoreProvider: PreferencesDataStoreProvider
) : NetworkClientPlugin<Nothing> {
    override val tag: String
        get() = TAG

    private val cookieStorage = PreferencesCookieStorage(preferencesDataStoreProvider)

    fun getAllCookies(): List<Cookie>? {
        return cookieStorage.cookies
    }

    /**
     * The plugin takes no settings, so no config object exists and the builder is never applied to
     * one.
     */
    override fun createConfig(): Nothing? {
        return null
    }

    override fun installKtorPlugin(
        httpClientConfig: HttpClientConfig<*>,
        configBuilder: Nothing.() -> Unit
    ) {
        // configBuilder has receiver type Nothing, so it cannot be called and is ignored here.
        httpClientConfig.install(HttpCookies) { applyCookieStorage(this) }
    }

    private fun applyCookieStorage(config: HttpCookies.Config) {
        config.storage = cookieStorage
    }

    companion object {
        const val TAG = "NetworkClientCookiePlugin"
    }
}
