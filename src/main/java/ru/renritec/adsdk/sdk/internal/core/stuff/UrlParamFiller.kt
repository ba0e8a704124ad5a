/*
 * Fills ad URL templates with runtime values. For each known {{...}} placeholder it builds one
 * replacement, from a DataProvidersRepository provider or from the ad group and break index, and
 * substitutes it in every URL, ignoring case. Afterwards any double-brace placeholder still left
 * is removed. A missing provider or null data yields an empty string, so the placeholder simply
 * disappears. The class keeps no state of its own, so each call reads the providers again.
 */
package ru.renritec.adsdk.sdk.internal.core.stuff

import android.annotation.SuppressLint
import ru.renritec.adsdk.sdk.internal.common.util.toSec
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdPosition
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemAdGroup
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.ConnectionTypeProvider.ConnectionType
import ru.renritec.adsdk.sdk.internal.core.dataproviders.repository.DataProvidersRepository

internal class UrlParamFiller(
    private val dataProvidersRepository: DataProvidersRepository,
) {

    /**
     * Замена параметров в url на значения
     */
    fun fillUrlParams(
        urlTemplates: List<String>,
        adGroup: AdvertItemAdGroup,
        adBreakIndex: Int,
    ): List<String> {
        // Copied into an array so each pass can rewrite entries in place while the caller's list
        // stays unchanged.
        val urls = urlTemplates.toTypedArray()

        // Each replacement is computed once per placeholder and then applied to all URLs.
        for (supportedParam in SUPPORTED_PARAMS) {
            val replacement = when (supportedParam) {
                USER_ID_PARAM -> getUserId()
                DEVICE_ID_PARAM -> getDeviceId()
                ADVERTISER_ID_PARAM -> getAdvertId()
                APP_NAME_PARAM -> getAppId()
                TYPE_PARAM -> getAppType()
                WIDTH_PARAM -> getPlayerWidth()
                HEIGHT_PARAM -> getPlayerHeight()
                CARRIER_PARAM -> getCarrierName()
                CONTYPE_PARAM -> getConnectionType()
                VER_PARAM -> getSdkVersion()
                SEQ_PARAM -> adBreakIndex.toString()
                DELAY_PARAM -> getDelay(adGroup)
                else -> ""
            }
            for (index in urls.indices) {
                // With ignoreCase, {{SEQ}} matches too; for adBreakIndex 2, both {{seq}} and
                // {{SEQ}} become 2.
                urls[index] = urls[index].replace(
                    oldValue = supportedParam,
                    newValue = replacement,
                    ignoreCase = true
                )
            }
        }

        // Runs only after every known placeholder is filled, so only unknown ones remain:
        // a?x={{foo}}&y=1 becomes a?x=&y=1.
        for (index in urls.indices) {
            urls[index] = eraseUnsupportedParams(urls[index])
        }

        return urls.toList()
    }

    /**
     * Убрать незаменнные в текущей версии sdk параметры
     */
    private fun eraseUnsupportedParams(input: String): String {
        return UNSUPPORTED_PARAM.replace(input, "")
    }

    private fun getUserId(): String {
        // The provider data is cast to String?; no provider or null data gives an empty string.
        return dataProvidersRepository.userIdProvider?.getData() as String? ?: ""
    }

    private fun getDeviceId(): String {
        return dataProvidersRepository.deviceIdProvider?.getData() as String? ?: ""
    }

    private fun getAdvertId(): String {
        return dataProvidersRepository.advertisingIdProvider?.getData() as String? ?: ""
    }

    private fun getAppId(): String {
        return dataProvidersRepository.appIdProvider?.getData() ?: ""
    }

    private fun getAppType(): String {
        return dataProvidersRepository.appTypeProvider?.getData() ?: ""
    }

    private fun getPlayerWidth(): String {
        // Width and height each call the surface size provider separately.
        return dataProvidersRepository.playerSurfaceSizeProvider?.getData()?.width?.toString() ?: ""
    }

    private fun getPlayerHeight(): String {
        return dataProvidersRepository.playerSurfaceSizeProvider?.getData()?.height?.toString() ?: ""
    }

    private fun getCarrierName(): String {
        return dataProvidersRepository.carrierNameProvider?.getData() ?: ""
    }

    @SuppressLint("MissingPermission")
    private fun getConnectionType(): String {
        // No provider or no data gives an empty string; otherwise each type maps to a code from 0
        // to 7, e.g. WIFI gives 2.
        val connectionType = dataProvidersRepository.connectionTypeProvider?.getData() ?: return ""
        return when (connectionType) {
            ConnectionType.UNKNOWN -> "0"
            ConnectionType.ETHERNET -> "1"
            ConnectionType.WIFI -> "2"
            ConnectionType.CELLULAR_UNKNOWN -> "3"
            ConnectionType.CELLULAR_2G -> "4"
            ConnectionType.CELLULAR_3G -> "5"
            ConnectionType.CELLULAR_4G -> "6"
            ConnectionType.CELLULAR_5G -> "7"
        }
    }

    private fun getSdkVersion(): String {
        return dataProvidersRepository.sdkVersionProvider?.getData() ?: ""
    }

    private fun getDelay(adGroup: AdvertItemAdGroup): String {
        // PREROLL gives 0, POSTROLL gives -2, and any other position uses toSec of the group
        // start; the resulting Long is returned as text.
        return when (adGroup.type) {
            AdPosition.PREROLL -> 0L
            AdPosition.POSTROLL -> -2L
            else -> adGroup.start.toSec()
        }.toString()
    }

    companion object {
        private const val USER_ID_PARAM = "{{ru_cid}}"
        private const val DEVICE_ID_PARAM = "{{idfv}}"
        private const val ADVERTISER_ID_PARAM = "{{ifa}}"
        private const val APP_NAME_PARAM = "{{bundle}}"
        private const val TYPE_PARAM = "{{type}}"
        private const val WIDTH_PARAM = "{{pl_w}}"
        private const val HEIGHT_PARAM = "{{pl_h}}"
        private const val CARRIER_PARAM = "{{carrier}}"
        private const val CONTYPE_PARAM = "{{contype}}"
        private const val VER_PARAM = "{{ver}}"
        private const val SEQ_PARAM = "{{seq}}"
        private const val DELAY_PARAM = "{{delay}}"

        /**
         * Only these placeholders get values; fillUrlParams has one when branch for each.
         */
        private val SUPPORTED_PARAMS = setOf(
            USER_ID_PARAM, DEVICE_ID_PARAM, ADVERTISER_ID_PARAM, APP_NAME_PARAM,
            TYPE_PARAM, WIDTH_PARAM, HEIGHT_PARAM, CARRIER_PARAM, CONTYPE_PARAM,
            VER_PARAM, DELAY_PARAM, SEQ_PARAM
        )

        /**
         * Matches {{, then any characters other than braces, then }}, so {{a b}} is matched but
         * braces nested inside are not.
         */
        private val UNSUPPORTED_PARAM = Regex("\\{\\{[^{}]*\\}\\}")
    }
}
