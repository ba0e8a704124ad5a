/*
 * Sends telemetry log records to one fixed HTTP endpoint through the injected gateway. Each log
 * call launches a coroutine on the given dispatcher. That coroutine drops the record unless its
 * type is in the current mask. Otherwise it takes the registered data providers and builds a
 * TLogRequest from the caller's fields plus SDK and OS identity. Ad-break records, meaning those
 * with a start time or sequence, also get player size, network and user or device ids.
 * setAvailableLogTypesMask can replace the mask at any time.
 */
package ru.renritec.adsdk.backend.service.tlog

import android.os.Build
import androidx.media3.common.util.Size
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider
import ru.renritec.adsdk.api.init.AdSdkAppType
import ru.renritec.adsdk.backend.service.dataproviders.DataProvidersDB
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.backend.service.dataproviders.provider.AppIdProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.AppTypeProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.CarrierNameProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.ConnectionTypeProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.PlayerSurfaceSizeProvider
import ru.renritec.adsdk.backend.service.tlog.gateway.TLogGateway
import ru.renritec.adsdk.backend.service.tlog.gateway.model.AdditionalParams
import ru.renritec.adsdk.backend.service.tlog.gateway.model.TLogRequest
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class TLogService(
    private val externalGateway: TLogGateway,
    private val handleLogDispatcher: CoroutineDispatcher,
    private val dataProvidersDB: DataProvidersDB = AdSdkDi.dataProvidersModule.dataProvidersDB
) : TLogger, TLoggerConfigurable {

    /**
     * Volatile because setAvailableLogTypesMask may write it from any thread while coroutines on
     * handleLogDispatcher read it; APP_DEBUG is left out of the default mask.
     */
    @Volatile
    private var availableTypesMask: TLogType.Mask =
        TLogType.APP_ERROR + TLogType.VAST_ERROR + TLogType.ANALYTICS_ERROR

    /**
     * SupervisorJob keeps one failed send from cancelling the scope or the other pending log
     * coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun setAvailableLogTypesMask(mask: TLogType.Mask) {
        availableTypesMask = mask
    }

    /**
     * Each extractor reads the provider slot at its DataProviderType index. It returns null when
     * that slot is empty or holds a provider of another type.
     */
    private fun extractAdvertisingId(dataProviders: Array<DataProvider<*>?>): String? =
        (dataProviders[DataProviderType.ADVERTISING_ID_PROVIDER.value] as? AdSdkAdvertisingIdProvider)
            ?.getData()

    private fun extractAppId(dataProviders: Array<DataProvider<*>?>): String? =
        (dataProviders[DataProviderType.APP_ID_PROVIDER.value] as? AppIdProvider)
            ?.getData()

    private fun extractCarrierName(dataProviders: Array<DataProvider<*>?>): String? =
        (dataProviders[DataProviderType.CARRIER_NAME_PROVIDER.value] as? CarrierNameProvider)
            ?.getData()

    /**
     * Yields the numeric value of the connection type rather than the type object.
     */
    private fun extractConnectionType(dataProviders: Array<DataProvider<*>?>): Int? =
        (dataProviders[DataProviderType.CONNECTION_TYPE_PROVIDER.value] as? ConnectionTypeProvider)
            ?.getData()
            ?.value

    private fun extractDeviceId(dataProviders: Array<DataProvider<*>?>): String? =
        (dataProviders[DataProviderType.DEVICE_ID_PROVIDER.value] as? AdSdkDeviceIdProvider)
            ?.getData()

    private fun extractPlayerSize(dataProviders: Array<DataProvider<*>?>): Size? =
        (dataProviders[DataProviderType.PLAYER_SURFACE_SIZE_PROVIDER.value] as? PlayerSurfaceSizeProvider)
            ?.getData()

    /**
     * Falls back to the non-TV name when no app type is available. TV gives
     * "RenritecAdsAndroidTVSDK", anything else "RenritecAdsAndroidSDK".
     */
    private fun extractSdkName(dataProviders: Array<DataProvider<*>?>): String {
        val appType = (dataProviders[DataProviderType.APP_TYPE_PROVIDER.value] as? AppTypeProvider)
            ?.getData()
        val isTv = appType == AdSdkAppType.TV
        return "RenritecAds" +
                (if (isTv) "AndroidTV" else "Android") +
                        "SDK"
    }

    private fun extractUserId(dataProviders: Array<DataProvider<*>?>): String? =
        (dataProviders[DataProviderType.USER_ID_PROVIDER.value] as? AdSdkUserIdProvider)
            ?.getData()

    override fun log(
        logType: TLogType,
        logTitle: String,
        logMessage: String?,
        logCode: Int?,
        errorUuid: String?,
        ruleId: Int?,
        vastUrl: String?,
        creativeUrl: String?,
        vastAdId: String?,
        vastCreativeId: String?,
        adBreakStartTime: Int?,
        adBreakSequence: Int?
    ) {
        // The work runs asynchronously, so log returns without waiting for the mask check or the
        // send.
        scope.launch(handleLogDispatcher) {
            // The mask is read when the coroutine runs, so a mask change made after log was called
            // still decides whether this record is sent.
            if (!availableTypesMask.contains(logType)) return@launch
            // Either ad-break field is enough. For example, a start time of 30 with a null
            // sequence still counts as an ad-break record.
            val isVastLog = adBreakStartTime != null || adBreakSequence != null
            // The provider array is fetched once per record and shared by every extractor below.
            val dataProviders = dataProvidersDB.getAvailableDataProviders().values

            // The second URL argument goes to the request's adBreakUrl; TLogger calls it
            // adBreakUrl and this override calls it vastUrl. creativeUrl goes to vastUrl.
            // osVersion is the API level as text, so 34 becomes "34", and a ruleId of 7 is sent as
            // "7".
            externalGateway.sendLog(
                url = RENRITEC_TLOG_GATEWAY_URL,
                log = TLogRequest(
                    sdkName = extractSdkName(dataProviders),
                    sdkVersion = "android_3.0.1",
                    osName = "android",
                    osVersion = androidApiLevel.toString(),
                    appId = extractAppId(dataProviders),
                    logType = logType.toRequestString(),
                    logTitle = logTitle,
                    logCode = logCode,
                    errorUuid = errorUuid,
                    message = logMessage,
                    ruleId = ruleId?.toString(),
                    adBreakUrl = vastUrl,
                    vastUrl = creativeUrl,
                    vastAdId = vastAdId,
                    vastCreativeId = vastCreativeId,
                    additionalParams = if (!isVastLog) {
                        // Plain records carry no player, network or id details.
                        null
                    } else {
                        // A missing surface size leaves both playerWidth and playerHeight null.
                        val playerSurfaceSize = extractPlayerSize(dataProviders)
                        AdditionalParams(
                            playerWidth = playerSurfaceSize?.width,
                            playerHeight = playerSurfaceSize?.height,
                            adBreakStartTime = adBreakStartTime,
                            adBreakSequence = adBreakSequence,
                            connectionType = extractConnectionType(dataProviders),
                            carrierName = extractCarrierName(dataProviders),
                            userId = extractUserId(dataProviders),
                            deviceId = extractDeviceId(dataProviders),
                            advertisingId = extractAdvertisingId(dataProviders)
                        )
                    }
                )
            )

        }
    }

    /**
     * Maps each log type to the string the request expects; any type not listed here is sent as
     * "unknown".
     */
    private fun TLogType.toRequestString(): String = when (this) {
        TLogType.APP_ERROR -> "error"
        TLogType.ANALYTICS_ERROR -> "stats"
        TLogType.VAST_ERROR -> "vast"
        TLogType.APP_DEBUG -> "debug"
        else -> "unknown"
    }

    companion object {
        /**
         * Every record is posted to this single endpoint.
         */
        private const val RENRITEC_TLOG_GATEWAY_URL = "https://ac.adsdk.example/api/v1/tlog"

        /**
         * Read once when the companion object is initialised and reused for every record.
         */
        val androidApiLevel = Build.VERSION.SDK_INT
    }
}
