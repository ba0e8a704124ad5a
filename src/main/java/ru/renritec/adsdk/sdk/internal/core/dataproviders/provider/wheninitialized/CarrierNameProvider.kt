/*
 * Supplies the network operator name from the system TelephonyManager, returning null and logging
 * a warning when it cannot be read.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import ru.renritec.adsdk.shared.dataprovider.DataProvider
import ru.renritec.adsdk.sdk.internal.common.log.Logger

class CarrierNameProvider(application: Application) : DataProvider<String?> {

    private val application = application

    override fun getData(): String? {
        return try {
            // If the service lookup yields null or another type, this cast throws, and the catch
            // turns that into a null result.
            val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperatorName
        } catch (e: Exception){
            Logger.w("Не могу получить имя провайдера: $e")
            null
        }
    }

    companion object {

    }
}
