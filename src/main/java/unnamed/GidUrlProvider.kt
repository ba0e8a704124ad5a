package unnamed

import android.content.Context
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.datalayer.IUrlProvider

/**
 * The ID SDK's URLs by environment type (GidSdk.setUrlProvider). The environment is the first host
 * label of the configured auth URL ("https://stage-auth.example" gives "stage"), named through
 * envMap where it maps the label; every other map is keyed by that environment type. A type a map
 * does not hold gives an empty value.
 */
internal class GidUrlProvider(
    private val context: Context,
    private val envMap: Map<String, String> = emptyMap(),
    private val goyaUrlMap: Map<String, String> = emptyMap(),
    private val trackingReceiverUrlMap: Map<String, String> = emptyMap(),
    private val writeKeyMap: Map<String, String> = emptyMap(),
    private val antifraudUrlMap: Map<String, String> = emptyMap(),
    private val gidAccountUrlMap: Map<String, String> = emptyMap(),
    private val sentryDsnMap: Map<String, String> = emptyMap(),
) : IUrlProvider {

    override val env: String
        get() {
            val label = GidUtils.findEnvInUrl(GidConfigProvider.getConfig().baseUrl).orEmpty()
            return envMap[label] ?: label
        }

    override val gidAccountUrl: String get() = gidAccountUrlMap[env].orEmpty()
    override val goyaUrl: String get() = goyaUrlMap[env].orEmpty()
    override val antifraudUrl: String get() = antifraudUrlMap[env].orEmpty()
    override val sentryDsn: String get() = sentryDsnMap[env].orEmpty()
    override val writeKey: String get() = writeKeyMap[env].orEmpty()
    override val trackingReceiverUrl: String get() = trackingReceiverUrlMap[env].orEmpty()
}
