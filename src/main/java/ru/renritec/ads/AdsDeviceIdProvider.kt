/*
 * Supplies the ad SDK's device identifier as the install UUID from shared preferences, read once
 * at construction and returned unchanged afterwards.
 */
package ru.renritec.ads

import android.content.Context
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

class AdsDeviceIdProvider(application: Context) : AdSdkDeviceIdProvider {

    private val installId: String = SharedPrefs.getInstance(application).installUUID
    override fun getData(): String {
        return installId
    }
}
