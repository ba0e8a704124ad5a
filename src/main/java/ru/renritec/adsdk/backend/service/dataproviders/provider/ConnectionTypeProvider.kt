/*
 * Reports the device's current network connection type as a ConnectionType code. getData reads the
 * active network from the ConnectivityManager and checks its transports in the order Wi-Fi,
 * cellular, Ethernet; for cellular it hands off to getCellularGeneration, which maps the
 * TelephonyManager network type to a 2G–5G code. Each system service is looked up once, on first
 * use, and a failed lookup is logged and leaves null. Exceptions thrown while querying are logged
 * and turned into UNKNOWN or CELLULAR_UNKNOWN rather than passed to the caller.
 */
package ru.renritec.adsdk.backend.service.dataproviders.provider

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Определение параметров сети устройства
 */
internal class ConnectionTypeProvider(
    private val application: Application,
) : DataProvider<ConnectionTypeProvider.ConnectionType?> {

    companion object {
        private const val TAG = "ConnectionTypeProvider"
    }

    /**
     * The lookup runs once, on first access, and its result is cached, including null, so a
     * missing service is never retried; as? gives null if the returned object is not a
     * ConnectivityManager.
     */
    val connectivityManager: ConnectivityManager? by lazy {
        try {
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } catch (e: Throwable) {
            AdSdkLogger.w(TAG, "устройство не имеет CONNECTIVITY_SERVICE")
            null
        }
    }

    /**
     * Resolved the same way, but only when the active network is cellular, because only
     * getCellularGeneration reads it.
     */
    private val telephonyManager: TelephonyManager? by lazy {
        try {
            application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        } catch (e: Throwable) {
            AdSdkLogger.w(TAG, "устройство не имеет TELEPHONY_SERVICE")
            null
        }
    }

    /**
     * If the runtime permission is absent, the resulting exception is caught by the Throwable
     * handler below and logged.
     */
    @SuppressLint("MissingPermission")
    override fun getData(): ConnectionType? {
        // A null result means no data at all, unlike UNKNOWN, which means a network was found but
        // its type was not recognised.
        val connectivityManager = connectivityManager ?: return null
        try {
            val activeNetwork = connectivityManager.activeNetwork ?: return null

            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return null

            // Branch order decides ties: a network that reports both Wi-Fi and cellular transports
            // is classified as WIFI.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    // This returns null when the telephony service is unavailable, so getData
                    // returns null in that case too.
                    getCellularGeneration()
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
                else -> ConnectionType.UNKNOWN
            }
        } catch (e: Throwable) {
            AdSdkLogger.w(TAG, "ошибка получения типа соединения: $e")
        }

        // Reached only after an exception was caught, since every normal path returns inside the
        // try.
        return ConnectionType.UNKNOWN
    }

    fun getCellularGeneration(): ConnectionType? {
        val telephonyManager = telephonyManager ?: return null
        try {
            // On API 29 and above the non-deprecated dataNetworkType is read; older versions fall
            // back to networkType.
            val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                telephonyManager.dataNetworkType
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.networkType
            }

            // For example, NETWORK_TYPE_HSPA gives CELLULAR_3G (5) and NETWORK_TYPE_LTE gives
            // CELLULAR_4G (6); any code not listed yields UNKNOWN (0), not CELLULAR_UNKNOWN.
            return when (networkType) {
                // 2G
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM,
                -> ConnectionType.CELLULAR_2G

                // 3G
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                -> ConnectionType.CELLULAR_3G

                // 4G
                TelephonyManager.NETWORK_TYPE_LTE,
                TelephonyManager.NETWORK_TYPE_IWLAN,
                19, // скрытая константа LTE_CA
                -> ConnectionType.CELLULAR_4G

                // 5G
                TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.CELLULAR_5G

                // Unknown
                TelephonyManager.NETWORK_TYPE_UNKNOWN -> ConnectionType.UNKNOWN
                else -> ConnectionType.UNKNOWN
            }
        } catch (e: Throwable) {
            AdSdkLogger.w(TAG, "ошибка получения типа мобильного соединения: $e")
        }

        // Reached only after an exception; the result still records that the link is cellular, as
        // code 3, even though its generation is unknown.
        return ConnectionType.CELLULAR_UNKNOWN
    }

    /**
     * The inline class wraps an Int, so the code is passed as a plain number at runtime; the
     * constants cover 0 to 7, but the constructor accepts any Int.
     */
    @Suppress("unused")
    @JvmInline
    value class ConnectionType(val value: Int) {
        companion object {
            val UNKNOWN = ConnectionType(0)
            val ETHERNET = ConnectionType(1)
            val WIFI = ConnectionType(2)
            val CELLULAR_UNKNOWN = ConnectionType(3)
            val CELLULAR_2G = ConnectionType(4)
            val CELLULAR_3G = ConnectionType(5)
            val CELLULAR_4G = ConnectionType(6)
            val CELLULAR_5G = ConnectionType(7)
        }
    }
}
