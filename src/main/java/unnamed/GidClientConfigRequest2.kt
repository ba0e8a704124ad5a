/*
 * Fetches the client configuration from the API and applies local overrides before returning it.
 * execute() sends the given client id, or the config's id when none was given. Stored preference
 * flags and a stored expiry then replace the server values, and the resulting state string is
 * written to a second preferences store.
 */
package unnamed

import android.content.SharedPreferences
import org.json.JSONException
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.IGidApi
import ru.ralveto.sdk.objects.GidClientConfig
import java.io.IOException

class GidClientConfigRequest2(
    val clientId: String?
) : AbstractRequest() {

    val preferences = LazyValue(PreferencesProvider(1))

    val stateStore = LazyValue(PreferencesProvider(2))

    val api = LazyValue(ApiFactory.instance)

    @Throws(IOException::class, JSONException::class)
    override fun execute(): Any {
        // When both ids are null, the map still holds "client_id" with a null value.
        val requestClientId: String? = clientId ?: config.clientId
        val parameters = mapOf("client_id" to requestClientId)
        val clientConfig: GidClientConfig = (api.value as IGidApi).config(parameters)
        val prefs = preferences.value as SharedPreferences
        val storedExpiresIn = prefs.getString("config_expires_in", null)
        // A stored string counts as a number of thousands, while the server value is cut down to a
        // whole multiple of 1000. For example, a server value of 90500 becomes 90000 and a stored
        // "60" becomes 60000. A stored value that is not numeric throws NumberFormatException.
        val expiresIn = (storedExpiresIn?.toLong() ?: (clientConfig.expiresIn / 1000L)) * 1000L
        val override = clientConfig.copy(
            enableKfp = prefs.getBoolean("enable_kfp", clientConfig.enableKfp),
            goya = prefs.getBoolean("enable_goya_key", clientConfig.goya),
            trackingReceiver = prefs.getBoolean("enable_tracking_receiver", clientConfig.trackingReceiver),
            expiresIn = expiresIn
        )
        val edit = (stateStore.value as SharedPreferences).edit()
        edit.putString("state", override.state)
        // apply() queues the write to disk asynchronously, so the returned config does not wait
        // for the state to be persisted.
        edit.apply()
        return override
    }
}
