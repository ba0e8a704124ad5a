/*
 * Supplies the device's current connection type by reading it through the provider package's
 * lookup and mapping the result into this class's own enum by constant name.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized

import providers.WhenInitializedProvider
import android.content.Context
import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class ConnectionTypeProvider(
    val application: Context,
) : WhenInitializedProvider, DataProvider<ConnectionTypeProvider.ConnectionType?> {
    // The lookup itself is the provider package's ConnectionTypeProvider (same constants, same order).
    override fun getData(): ConnectionType? =
        ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.ConnectionTypeProvider(application)
            .getConnectionType()?.let { ConnectionType.valueOf(it.name) }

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
