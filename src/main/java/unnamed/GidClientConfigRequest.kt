/*
 * Request with two modes chosen by a byte: MODE_PACKAGE passes the app package name to
 * GidAnchorNomenclature.resolve, and MODE_PUBLIC_CONFIG fetches the public client config through
 * IGidApi and overrides parts of it with stored preferences. The constructor decides what
 * contextSource and apiSource hold, and execute casts them back by mode, so both places must
 * agree.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import java.io.IOException

import org.json.JSONException

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.IGidApi
import ru.ralveto.sdk.objects.GidClientConfig

internal class GidClientConfigRequest(val mode: Byte) : AbstractRequest<Any?>() {

    /**
     * Lazily yields SharedPreferences in public mode and the Context otherwise; nothing is
     * injected until execute reads it.
     */
    val contextSource: Lazy<Any>
    /**
     * Typed Any because it holds a Lazy IGidApi in public mode but a ready GidAnchorNomenclature
     * otherwise.
     */
    val apiSource: Any

    init {

        when (mode) {
            MODE_PUBLIC_CONFIG -> {
                contextSource = lazy { GidServiceLocator.inject(SharedPreferences::class.java) }
                apiSource = lazy { GidServiceLocator.inject(IGidApi::class.java) }
            }

            else -> {
                contextSource = lazy { GidServiceLocator.context }
                apiSource = GidAnchorNomenclature()
            }
        }
    }

    @Throws(IOException::class, JSONException::class)
    override fun execute(): Any? {
        if (mode == MODE_PACKAGE) {
            return (apiSource as GidAnchorNomenclature).resolve((contextSource.value as Context).packageName)
        }
        // A stored config_expires_in string is read as seconds and multiplied by 1000, and a
        // non-numeric one makes toLong throw; without it the response value is rounded down to
        // whole thousands, e.g. 90500 becomes 90000. The three enable flags in preferences
        // likewise replace the response values.
        val response: GidClientConfig = ((apiSource as Lazy<*>).value as IGidApi).publicConfig(
            mapOf("client_id" to getConfig().clientId)
        )

        /*
        Время действия конфигурации берётся из настроек, если оно там сохранено
         */
        val expiresIn = ((contextSource.value as SharedPreferences)
            .getString("config_expires_in", null)?.toLong()
            ?: (response.expiresIn / 1000)) * 1000

        /**
         * Флаги из настроек переопределяют значения из полученной конфигурации.
         */
        return response.copy(
            enableKfp = (contextSource.value as SharedPreferences)
                .getBoolean("enable_kfp", response.enableKfp),
            goya = (contextSource.value as SharedPreferences)
                .getBoolean("enable_goya_key", response.goya),
            trackingReceiver = (contextSource.value as SharedPreferences)
                .getBoolean("enable_tracking_receiver", response.trackingReceiver),
            expiresIn = expiresIn
        )
    }

    companion object {
        const val MODE_PACKAGE: Byte = 0
        const val MODE_PUBLIC_CONFIG: Byte = 1
    }
}
