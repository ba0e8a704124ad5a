/*
 * Maps the device's active network, read through the legacy NetworkInfo API, onto a small set of
 * connection classes. Wi-Fi and Ethernet map straight through. Mobile links are bucketed by their
 * telephony subtype into 2G, 3G, 4G or 5G, with a catch-all for subtypes not listed. Results are
 * returned on each call rather than cached. A null return means either no connected network or a
 * failure while querying, and a failure also writes a warning to the log.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.util.Log

/**
 * Keeps only the Context, and asks for the connectivity service again on every call.
 */
internal class ConnectionTypeProvider(private val application: Context) {

    /**
     * Suppresses the deprecation warnings from activeNetworkInfo and the TYPE_ constants, and the
     * lint check on the many early returns.
     */
    @Suppress("DEPRECATION", "ReturnCount")
    fun getConnectionType(): Type? {
        // Any exception thrown while getting the service or reading network info ends in the catch
        // below, so callers never see a throw.
        try {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo  = connectivityManager.activeNetworkInfo
            // The safe call makes a missing network and a disconnected one take the same path to
            // null. Inside the branch, networkInfo is smart-cast to non-null.
            if (networkInfo?.isConnected == true) {
                // Types other than Wi-Fi, Ethernet and mobile reach the outer else and give
                // UNKNOWN, not null.
                when (networkInfo.type) {
                    TYPE_WIFI -> return Type.WIFI
                    TYPE_ETHERNET -> return Type.ETHERNET
                    TYPE_MOBILE -> {
                        // Example: a connected mobile network whose subtype is NETWORK_TYPE_HSPA
                        // returns CELLULAR_3G. An LTE subtype returns CELLULAR_4G, and a subtype
                        // missing from every list returns CELLULAR_UNKNOWN.
                        when (networkInfo.subtype) {
                            NETWORK_TYPE_GPRS,
                            NETWORK_TYPE_EDGE,
                            NETWORK_TYPE_CDMA,
                            NETWORK_TYPE_1xRTT,
                            NETWORK_TYPE_IDEN,
                            NETWORK_TYPE_GSM,
                            -> return Type.CELLULAR_2G

                            NETWORK_TYPE_UMTS,
                            NETWORK_TYPE_EVDO_0,
                            NETWORK_TYPE_EVDO_A,
                            NETWORK_TYPE_HSDPA,
                            NETWORK_TYPE_HSUPA,
                            NETWORK_TYPE_HSPA,
                            NETWORK_TYPE_EVDO_B,
                            NETWORK_TYPE_EHRPD,
                            NETWORK_TYPE_HSPAP,
                            NETWORK_TYPE_TD_SCDMA,
                            -> return Type.CELLULAR_3G

                            // IWLAN is grouped with the 4G values here.
                            NETWORK_TYPE_IWLAN,
                            NETWORK_TYPE_LTE,
                            // LTE_CA, скрытая константа TelephonyManager
                            19,
                            -> return Type.CELLULAR_4G

                            NETWORK_TYPE_NR -> return Type.CELLULAR_5G
                            else -> return Type.CELLULAR_UNKNOWN
                        }
                    }
                    else -> return Type.UNKNOWN
                }
            }
            // Reached only when there is no active network info or it reports not connected.
            return null
        } catch (e: Exception) {
            val message = "Не могу получить тип соединения: $e"
            Log.w("AdSDK", "ConnectionTypeProvider : $message")
            return null
        }
    }

    /**
     * Declaration order runs from generic to specific cellular generations. Code that uses ordinal
     * would depend on this order.
     */
    enum class Type {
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
