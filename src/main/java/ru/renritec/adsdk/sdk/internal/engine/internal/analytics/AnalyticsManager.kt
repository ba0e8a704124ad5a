/*
 * Keeps per-ad analytics values for a playlist and turns them into AdEvent objects pushed to the
 * SDK-wide event flow. loadPlaylist must run first: it fills the shared lib_version and post_id
 * values and builds adBreaks, which every report method then reads or updates by break and ad
 * index. The report methods merge new values into one ad's map, and all but reportVastReceived
 * then call sendEvent, which copies that map into AdEventData and emits it on the main dispatcher.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.analytics

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.sdk.AdSdk
import ru.renritec.adsdk.sdk.adEventFlow
import ru.renritec.adsdk.sdk.internal.core.dataproviders.DataProvidersHolder
import sdkversion.SdkVersionProvider
import time.TimeProvider
import log.SdkLogger
import events.AdEvent
import events.AdEventData
import playlist.AdBreak
import vast.VastInfo

/*
 * Collects parameters of every ad in the playlist and emits analytics events for them.
 */
internal class AnalyticsManager(id: String) {

    private val tag = "[$id] AnalyticsManager"
    private val eventFlow: MutableSharedFlow<AdEvent> = adEventFlow()
    private val scope: CoroutineScope = AdSdk.coroutineScope

    /**
     * Values shared by every event, keyed by EventTrackingData constants and filled by
     * loadPlaylist.
     */
    private val commonParams = HashMap<Int, String>()
    /**
     * The outer list follows ad breaks in playlist order and each inner list follows the ads
     * within a break. Each map holds one ad's values, keyed by EventTrackingData constants.
     */
    private val adBreaks = ArrayList<ArrayList<HashMap<Int, String>>>()

    /**
     * Integer keys for the maps in commonParams and adBreaks, not field positions in AdEventData.
     */
    object EventTrackingData {
        const val app_package_name: Int = 0
        const val id: Int = 1
        const val block_number: Int = 2
        const val post_id: Int = 3
        const val lib_version: Int = 4
        const val vast_ad_id: Int = 5
        const val campaign_id: Int = 6
        const val error_code: Int = 7
        const val error_date: Int = 8
    }

    /**
     * Builds the event from whatever the ad's map holds at call time. The values read with !! must
     * be present, so loadPlaylist and, for the id slot, reportAdRequest must already have run,
     * otherwise this throws. Out-of-range block or ad indices also throw.
     */
    private fun sendEvent(block: Int, block_number: Int, eventName: String) {
        val data = AdEventData(
            app_package_name = adBreaks[block][block_number][EventTrackingData.id]!!,
            post_id = commonParams[EventTrackingData.post_id]!!,
            vast_ad_id = adBreaks[block][block_number][EventTrackingData.vast_ad_id]!!,
            id = adBreaks[block][block_number][EventTrackingData.app_package_name],
            block_number = adBreaks[block][block_number][EventTrackingData.block_number],
            campaign_id = adBreaks[block][block_number][EventTrackingData.campaign_id],
            error_code = adBreaks[block][block_number][EventTrackingData.error_code],
            error_date = adBreaks[block][block_number][EventTrackingData.error_date],
            lib_version = commonParams[EventTrackingData.lib_version]!!
        )
        val event = AdEvent(eventName, data)

        val logMsg = "отправляю event $event"
        Log.d("AdSDK", "$tag : $logMsg")

        // emit is a suspending call, so it runs in a coroutine on the main dispatcher and
        // sendEvent returns before the event is delivered.
        scope.launch(Dispatchers.Main) {
            eventFlow.emit(event)
        }
    }

    fun reportAdBreakError(
        blockNumber: Int,
        adBreakNumber: Int,
        errorCode: Int? = null,
        vastAdId: String? = null,
        campaignId: String? = null,
        id: String? = null
    ) {
        val logMsg = "adBreakError[$blockNumber][$adBreakNumber]"
        Log.d("AdSDK", "$tag : $logMsg")

        // A null errorCode falls back to 1000, so the error_code slot is never left empty for an
        // ad_error event.
        val finalErrorCode = errorCode ?: 1000

        adBreaks[blockNumber][adBreakNumber].put(EventTrackingData.error_code, finalErrorCode.toString())
        adBreaks[blockNumber][adBreakNumber].put(EventTrackingData.error_date, TimeProvider.getCurrentTime())
        // Each optional argument overwrites its slot only when it is non-null. A null keeps any
        // value stored earlier, for example by reportVastReceived or loadPlaylist.
        if (vastAdId != null) adBreaks[blockNumber][adBreakNumber].put(EventTrackingData.app_package_name, vastAdId)
        if (campaignId != null) adBreaks[blockNumber][adBreakNumber].put(EventTrackingData.campaign_id, campaignId)
        if (id != null) adBreaks[blockNumber][adBreakNumber].put(EventTrackingData.block_number, id)

        sendEvent(blockNumber, adBreakNumber, "ad_error")
    }

    fun reportAdRequest(block: Int, block_number: Int, url: String) {
        val logMsg = "adBreakRequest[$block][$block_number]"
        Log.d("AdSDK", "$tag : $logMsg")

        // The url goes into the id slot, which sendEvent requires, so this call must come before
        // any other event of the same ad is sent.
        adBreaks[block][block_number].put(EventTrackingData.id, url)

        sendEvent(block, block_number, "adsend")
    }

    fun reportAdBreakStart(block: Int, adBreakNumber: Int) {

        val logMsg = "adBreakStart[$block][$adBreakNumber]"

        Log.d("AdSDK", "$tag : $logMsg")

        // Records nothing new and sends the ad's map as it currently stands.
        sendEvent(block, adBreakNumber, "adstart")
    }

    fun loadPlaylist(adPlaylist: ArrayList<AdBreak>) {
        val sdkVersionProvider: SdkVersionProvider =
            (AdSdk.dataProvidersHolder.getProvider(DataProvidersHolder.Type.SDK_VERSION_PROVIDER)
                    as SdkVersionProvider)
        // The lib_version value is the provider's version prefixed with android_.
        val sdk_version = "android_" + sdkVersionProvider.getSdkVersion()

        commonParams[EventTrackingData.lib_version] = sdk_version

        val defaultPostId = "VAST"
        commonParams[EventTrackingData.post_id] = defaultPostId


        // Appends to adBreaks instead of replacing it, so calling this again adds the new breaks
        // after the existing ones and the old indices keep pointing at the first playlist.
        for (adBreak in adPlaylist) {

            val ads = ArrayList<HashMap<Int, String>>()
            for (adItem in adBreak.ads) {
                val adData = HashMap<Int, String>()
                adData.put(EventTrackingData.vast_ad_id, adItem.id)

                // legacy: ownerId is taken from the "ownerId=" query parameter of the ad url
                var ownerId = ""
                val url = adItem.url
                // The search ignores case, and pos + 8 skips the key and its equals sign. For a
                // url ending in ?ownerId=42&x=1 the value is 42; with no later & it runs to the
                // end of the url.
                val pos = url.indexOf("ownerId", 0, ignoreCase = true)
                if (pos >= 0) {
                    val endPos = (url.indexOf('&', pos)).takeIf { it >= 0 } ?: url.length
                    ownerId = url.substring(pos + 8, endPos)
                }
                // A blank value leaves the app_package_name slot unset, so reportVastReceived can
                // fill it later.
                if (ownerId.isBlank()) {
                    Log.d("AdSDK", "$tag : ${adItem.id}: не найден ownerId в url (legacy)")
                } else {
                    Log.d("AdSDK", "$tag : ${adItem.id}: найден ownerId в url (legacy)")
                    adData.put(EventTrackingData.app_package_name, ownerId)
                }

                ads.add(adData)
            }
            ads.trimToSize()
            adBreaks.add(ads)
        }

        adBreaks.trimToSize()
    }

    /**
     * Only merges VAST values into the ad's map and emits no event. Each value overwrites its slot
     * only when it is non-null, so an ownerId from the VAST replaces one parsed from the url.
     */
    fun reportVastReceived(block: Int, adBreakNumber: Int, vastInfo: VastInfo) {
        val logMsg = "vast received[$block][$adBreakNumber]"
        SdkLogger.d(tag, logMsg)

        val ownerId = vastInfo.ownerId
        if (ownerId != null) {
            SdkLogger.d(tag, "найден ownerId в VAST")
            adBreaks[block][adBreakNumber].put(EventTrackingData.app_package_name, ownerId)
        } else SdkLogger.d(tag, "не найден ownerId в VAST")

        val campaignId = vastInfo.campaignId
        if (campaignId != null) {
            SdkLogger.d(tag, "найден campaignId в VAST")
            adBreaks[block][adBreakNumber].put(EventTrackingData.campaign_id, campaignId)
        } else SdkLogger.d(tag, "не найден campaignId в VAST")

        val vastAdId = vastInfo.adId
        if (vastAdId != null) {
            SdkLogger.d(tag, "найден adId в VAST")
            adBreaks[block][adBreakNumber].put(EventTrackingData.block_number, vastAdId)
        } else SdkLogger.d(tag, "не найден adId в VAST")
    }


}
