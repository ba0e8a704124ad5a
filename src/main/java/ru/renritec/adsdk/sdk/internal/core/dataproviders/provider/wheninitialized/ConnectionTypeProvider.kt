package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized

import providers.WhenInitializedProvider
import ru.renritec.app.RtApp

internal class ConnectionTypeProvider(
    val application: RtApp,
) : WhenInitializedProvider {
    /**
     * CELLULAR_UNKNOWN keeps a cellular link of unknown generation apart from a wholly UNKNOWN
     * type.
     */
    enum class ConnectionType {
        UNKNOWN,
        ETHERNET,
        WIFI,
        CELLULAR_UNKNOWN,
        CELLULAR_2G,
        CELLULAR_3G,
        CELLULAR_4G,
        CELLULAR_5G,
    }

}
