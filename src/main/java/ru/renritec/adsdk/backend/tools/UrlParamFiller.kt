/*
 * Fills {{name}} placeholders in ad URL templates with SDK, ad-break and device values.
 * fillUrlParams builds one ParamReplacer per call and rewrites each template through a regex.
 * Every matched name goes to replaceParam, which answers from a per-call cache or dispatches by
 * name to a fetch method. Fetch methods read either the call's arguments or a provider slot from
 * DataProvidersDB, turn a missing or mistyped provider into an empty string, and store their
 * result in the cache. Unrecognised names become empty strings and are not cached.
 */
package ru.renritec.adsdk.backend.tools

import androidx.media3.common.util.Size
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkCookieIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.dataproviders.DataProvidersDB
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.backend.service.dataproviders.provider.AppIdProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.AppTypeProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.CarrierNameProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.ConnectionTypeProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.PlayerSurfaceSizeProvider
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType
import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Has the same parameter and return types as fillUrlParams, so a reference to that method fits
 * this type.
 */
internal typealias UrlParamsFiller = (ImmutableArray<String>, Int?, AdGroup, Int) -> ImmutableArray<String>

internal class UrlParamFiller(
    private val dataProvidersDB: DataProvidersDB,
) {

    // Matches placeholders of the form {{name}}
    private val paramPattern = "\\{\\{(.*?)\\}\\}".toRegex()

    // Returns a new array with the same length and order as urlTemplates, with every placeholder
    // in each entry substituted.
    fun fillUrlParams(
        urlTemplates: ImmutableArray<String>,
        ruleId: Int?,
        adGroup: AdGroup,
        adBreakIndex: Int
    ): ImmutableArray<String> {

        // A fresh replacer per call reads the available providers once and starts with an empty
        // cache. Values therefore never carry over between calls, but they are shared across all
        // templates within this one call.
        val paramReplacer = ParamReplacer(
            dataProvidersDB.getAvailableDataProviders(),
            ruleId,
            adGroup,
            adBreakIndex
        )

        // Copies the backing values so the caller's templates keep their placeholders.
        val result = urlTemplates.values.copyOf()
        for (index in result.indices) {
            // The non-greedy group makes "{{a}}-{{b}}" yield two matches, named a and b, rather
            // than one match spanning both. The whole {{...}} text is replaced by the returned
            // value.
            result[index] = result[index].replace(paramPattern) { match ->
                paramReplacer.replaceParam(match.groupValues[1])
            }
        }
        return ImmutableArray(result)
    }

    // Holds the inputs of a single fillUrlParams call and the values resolved so far.
    private class ParamReplacer(
        private val availableDataProviders: ImmutableArray<DataProvider<*>?>,
        private val ruleId: Int?,
        private val adGroup: AdGroup,
        private val adBreakIndex: Int
    ) {
        /**
         * Keyed by placeholder name; only the fetch methods fill it, never replaceParam itself.
         */
        private val cache = hashMapOf<String, String>()

        /**
         * A cached empty string still counts as a hit, since only a missing key (null) triggers
         * fetchParam.
         */
        fun replaceParam(param: String): String {
            val cachedParam = cache[param]
            return cachedParam ?: fetchParam(param)
        }

        /**
         * Names are matched exactly, so a different case or spaces inside the braces fall to the
         * empty-string branch.
         */
        private fun fetchParam(param: String): String {
            return when (param) {
                AD_SDK_PARAM_DELAY -> fetchDelay()
                AD_SDK_PARAM_PLAYER_WIDTH -> fetchPlayerWidth()
                AD_SDK_PARAM_PLAYER_HEIGHT -> fetchPlayerHeight()
                AD_SDK_PARAM_VERSION -> fetchSdkVersion()
                AD_SDK_PARAM_RULE_ID -> fetchRuleId()
                AD_SDK_PARAM_SEQ -> fetchSeq()
                ADVERTISING_ID -> fetchAdvertisementId()
                COOKIES_ID -> fetchCookieId()
                USER_ID -> fetchUserId()
                CONNECTION_TYPE -> fetchConnectionType()
                CARRIER_NAME -> fetchCarrierName()
                APP_ID -> fetchAppId()
                DEVICE_ID -> fetchDeviceId()
                APP_TYPE -> fetchAppType()
                else -> ""
            }
        }

        private fun fetchSeq(): String {
            return adBreakIndex.toString()
                .also { cache[AD_SDK_PARAM_SEQ] = it }
        }

        private fun fetchDelay(): String {
            return adGroup.adType.convert()
                .also { cache[AD_SDK_PARAM_DELAY] = it }
        }

        /**
         * A null rule id gives an empty string, which is cached like any other value.
         */
        private fun fetchRuleId(): String {
            return (ruleId?.toString() ?: "")
                .also { cache[AD_SDK_PARAM_RULE_ID] = it }
        }

        private fun fetchSdkVersion(): String {
            return "android_3.0.1"
                .also { cache[AD_SDK_PARAM_VERSION] = it }
        }

        /**
         * The provider is looked up by its type's slot value. A null slot or a provider of another
         * class makes the safe cast yield null, and orEmpty turns that, or null data, into "". The
         * other provider-backed fetchers below follow the same path.
         */
        private fun fetchAdvertisementId(): String {
            return availableDataProviders[DataProviderType.ADVERTISING_ID_PROVIDER.value]
                .let { it as? AdSdkAdvertisingIdProvider }
                ?.getData()
                .orEmpty()
                .also { cache[ADVERTISING_ID] = it }
        }

        private fun fetchDeviceId(): String {
            return availableDataProviders[DataProviderType.DEVICE_ID_PROVIDER.value]
                .let { it as? AdSdkDeviceIdProvider }
                ?.getData()
                .orEmpty()
                .also { cache[DEVICE_ID] = it }
        }

        private fun fetchCookieId(): String {
            return availableDataProviders[DataProviderType.COOKIE_ID_PROVIDER.value]
                .let { it as? AdSdkCookieIdProvider }
                ?.getData()
                .orEmpty()
                .also { cache[COOKIES_ID] = it }
        }

        private fun fetchUserId(): String {
            return availableDataProviders[DataProviderType.USER_ID_PROVIDER.value]
                .let { it as? AdSdkUserIdProvider }
                ?.getData()
                .orEmpty()
                .also { cache[USER_ID] = it }
        }

        // Height and width are cached together from a single size lookup
        private fun fetchPlayerHeight(): String {
            // For example, a 1280x720 size returns "720" here and also caches pl_w as "1280", so a
            // later {{pl_w}} needs no second provider lookup. With no size, both are cached as "".
            return getPlayerSize()
                .let { size ->
                    (size?.height?.toString() ?: "")
                        .also { cache[AD_SDK_PARAM_PLAYER_HEIGHT] = it }
                        .also { cache[AD_SDK_PARAM_PLAYER_WIDTH] = (size?.width?.toString() ?: "") }
                }
        }

        private fun fetchPlayerWidth(): String {
            return getPlayerSize()
                .let { size ->
                    (size?.width?.toString() ?: "")
                        .also { cache[AD_SDK_PARAM_PLAYER_HEIGHT] = (size?.height?.toString() ?: "") }
                        .also { cache[AD_SDK_PARAM_PLAYER_WIDTH] = it }
                }
        }

        @Suppress("SpellCheckingInspection")
        private fun fetchConnectionType(): String {
            // Only the value field of the connection type is used, converted with toString. The
            // takeIf check and the safe cast both give null for any other provider class.
            return availableDataProviders[DataProviderType.CONNECTION_TYPE_PROVIDER.value]
                .takeIf { it is ConnectionTypeProvider }
                .let { it as? ConnectionTypeProvider }
                ?.getData()
                ?.value
                ?.toString()
                .orEmpty()
                .also { cache[CONNECTION_TYPE] = it }
        }

        private fun fetchCarrierName(): String {
            return availableDataProviders[DataProviderType.CARRIER_NAME_PROVIDER.value]
                .let { it as? CarrierNameProvider }
                ?.getData()
                .orEmpty()
                .also { cache[CARRIER_NAME] = it }
        }

        private fun fetchAppId(): String {
            return availableDataProviders[DataProviderType.APP_ID_PROVIDER.value]
                .let { it as? AppIdProvider }
                ?.getData()
                .orEmpty()
                .also { cache[APP_ID] = it }
        }

        private fun fetchAppType(): String {
            // Uses the data's value field as it is, or an empty string when the provider or its
            // data is absent.
            return availableDataProviders[DataProviderType.APP_TYPE_PROVIDER.value]
                .let { it as? AppTypeProvider }
                ?.getData()
                ?.value
                .orEmpty()
                .also { cache[APP_TYPE] = it }
        }

        /**
         * Returns null when the slot is empty or holds another provider class; both player-size
         * fetchers rely on this to cache empty strings.
         */
        private fun getPlayerSize(): Size? {
            return availableDataProviders[DataProviderType.PLAYER_SURFACE_SIZE_PROVIDER.value]
                .takeIf { it is PlayerSurfaceSizeProvider }
                ?.let { it as PlayerSurfaceSizeProvider }
                ?.getData()
        }

        // Preroll maps to "0", postroll to "-2", otherwise the group's start position
        private fun AdType.convert(): String {
            // The else branch reads adGroup.start rather than the receiver, so the result depends
            // on the group this replacer was built with; for example, a start value of 30 yields
            // "30".
            return when {
                this == AdType.PREROLL_COMMON -> "0"
                this == AdType.POSTROLL_COMMON -> "-2"
                else -> adGroup.start.value.toString()
            }
        }

        /**
         * These strings are the exact placeholder names expected between the double braces in
         * templates, such as {{ifa}} or {{seq}}.
         */
        companion object {
            private const val AD_SDK_PARAM_DELAY = "delay"
            private const val AD_SDK_PARAM_PLAYER_WIDTH = "pl_w"
            private const val AD_SDK_PARAM_PLAYER_HEIGHT = "pl_h"
            private const val AD_SDK_PARAM_VERSION = "ver"
            private const val AD_SDK_PARAM_RULE_ID = "ads_rule_id"
            private const val AD_SDK_PARAM_SEQ = "seq"
            private const val ADVERTISING_ID = "ifa"
            private const val COOKIES_ID = "ru_cid"
            private const val USER_ID = "auid"
            private const val CONNECTION_TYPE = "contype"
            private const val CARRIER_NAME = "carrier"
            private const val APP_ID = "bundle"
            private const val DEVICE_ID = "idfv"
            private const val APP_TYPE = "type"
        }
    }
}
