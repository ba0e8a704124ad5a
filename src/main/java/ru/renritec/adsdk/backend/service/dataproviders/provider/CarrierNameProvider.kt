/*
 * Reports the network operator name with spaces replaced by underscores, or null when the
 * telephony service or the name is unavailable. The TelephonyManager is looked up lazily on first
 * use; the lookup and the read both catch any Throwable, log a warning and return null.
 */
package ru.renritec.adsdk.backend.service.dataproviders.provider

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class CarrierNameProvider(private val application: Application) : DataProvider<String?> {

    private val telephonyManager by lazy {
        try {
            application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        } catch (e: Throwable) {
            AdSdkLogger.w(TAG, "устройство не имеет TELEPHONY_SUBSCRIPTION_SERVICE")
            null
        }
    }

    @SuppressLint("MissingPermission")
    override fun getData(): String? {
        return try {
            // For example, "My Operator" becomes "My_Operator".
            return telephonyManager?.networkOperatorName?.replace(" ", "_")
        } catch (e: Throwable) {
            AdSdkLogger.w(TAG, "ошибка получения имени оператора: $e")
            null
        }
    }


    companion object {
        private const val TAG = "CarrierNameProvider"
    }
}
