/*
 * Gathers network context for one service request and uses it to start background work. It reads
 * whether the active network is roaming and the network and SIM operator codes for the data
 * subscription, then launches cellDataFetch as a child of the given scope. Right after that
 * launch, and without waiting for it, it loads the service config with the same values when a
 * stored license key is found. Nothing runs if the scope is no longer active.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NetworkInfoCollector(
    private val context: Context,
    private val serviceId: String,
    private val contentType: ContentCategory,
    private val cidProvider: NoArgAction,
    private val isBackgroundMode: Boolean
) {

    /**
     * Returns at once if the caller's scope was already cancelled, so no system services are
     * queried.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (coroutineScope.isActive) {
            // Creates the shared component cache only the first time; later calls reuse whatever
            // instance is already stored.
            if (AppContextHolder.componentCache == null) {
                AppContextHolder.componentCache = ComponentCache(RemoteConfigSource(14), 9)
            }
            
            // Gather Information
            
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // With no active network, or when the info is null, roaming is treated as false.
            val isNetworkRoaming = activeNetwork?.isRoaming ?: false
            
            val globalContext = AppContextHolder.appContext
            // Picks the data subscription in this order: the active data subscription (Android
            // 11+), then the default data subscription, then the TelephonyManager's own default;
            // -1 means none is available.
            val networkMncMcc = globalContext.getSystemService(Context.TELEPHONY_SERVICE).let {
                val telephonyManager = it as TelephonyManager
                // Below Android 11, -1 is used so the check below always falls through to the
                // default data subscription.
                var subId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SubscriptionManager.getActiveDataSubscriptionId() else -1
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && subId != -1) {
                    telephonyManager.createForSubscriptionId(subId).networkOperator
                } else {
                    subId = SubscriptionManager.getDefaultDataSubscriptionId()
                    if (subId != -1) {
                         telephonyManager.createForSubscriptionId(subId).networkOperator
                    } else {
                        telephonyManager.networkOperator
                    }
                }
            }

            // Same subscription fallback as above, but reads the SIM's operator code instead of
            // the registered network's.
            val simMncMcc = globalContext.getSystemService(Context.TELEPHONY_SERVICE).let {
                 val telephonyManager = it as TelephonyManager
                 var subId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SubscriptionManager.getActiveDataSubscriptionId() else -1
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && subId != -1) {
                     telephonyManager.createForSubscriptionId(subId).simOperator
                 } else {
                     subId = SubscriptionManager.getDefaultDataSubscriptionId()
                     if (subId != -1) {
                          telephonyManager.createForSubscriptionId(subId).simOperator
                     } else {
                         telephonyManager.simOperator
                     }
                 }
            }

            // Launched as a child of the caller's scope, so cancelling that scope cancels the
            // fetch.
            coroutineScope.launch {
                cellDataFetch(
                    context,
                    serviceId,
                    contentType,
                    isNetworkRoaming,
                    networkMncMcc,
                    simMncMcc,
                    cidProvider,
                    isBackgroundMode
                )
            }

            // The config load happens only when a license key was saved earlier; without one, only
            // the cell data fetch runs.
            val savedKey = (RemoteConfigLoader.serializer.value as LicenseKeyReader).readLicenseKey()
            if (savedKey != null) {
                RemoteConfigLoader.loadServiceConfig(
                    context,
                    savedKey,
                    isNetworkRoaming,
                    networkMncMcc,
                    simMncMcc,
                    cidProvider,
                    isBackgroundMode
                )
            }
        }
    }
}
