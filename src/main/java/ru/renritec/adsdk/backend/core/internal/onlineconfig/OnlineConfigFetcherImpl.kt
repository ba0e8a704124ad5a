/*
 * Fetches the remote feature list through OnlineConfigDataSource and turns it into an
 * OnlineConfigImpl, using defaults wherever a feature is absent. fetch runs the request on
 * workingDispatcher and catches and logs any failure. It falls back to a default-constructed
 * config on a failed call, a non-success or 204 response, or a missing or empty filtered feature
 * list. Otherwise extractFeatures builds a code-to-feature map, and each extract* helper reads its
 * own keys from that shared map with its own per-key defaults.
 */
package ru.renritec.adsdk.backend.core.internal.onlineconfig

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.OnlineConfigDataSource
import ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.model.Feature
import ru.renritec.adsdk.backend.core.internal.onlineconfig.model.OnlineConfig
import ru.renritec.adsdk.backend.service.tlog.TLogger
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.common.clazz.lightweight.state.DISABLED
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.common.util.asSec
import ru.renritec.adsdk.common.util.toMs
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdCategory
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask

internal class OnlineConfigFetcherImpl(
    private val dataSource: OnlineConfigDataSource,
    private val techLogger: TLogger = AdSdkDi.analyticsModule.techLogger,
    private val workingDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : OnlineConfigFetcher {

    override suspend fun fetch(): OnlineConfig {
        return withContext(workingDispatcher) {
            // runCatching turns any exception from the request into a failure result, so a failed
            // request falls back to defaults instead of escaping fetch.
            val result = runCatching {
                dataSource.getConfig(
                    "android",
                    "android_3.0.1",
                )
            }

            result.exceptionOrNull()?.let {
                // The exception message is cut to its first 100 characters before it goes to the
                // tech log.
                techLogger.log(
                    TLogType.APP_ERROR,
                    "Ошибка получения онлайн-конфига",
                    it.message?.take(100)
                )
                AdSdkLogger.w("ошибка получения онлайн конфига, использую стандартный: $it")
            }

            when (val response = result.getOrNull()) {
                null -> {
                    OnlineConfigImpl()
                }

                else -> {
                    // A 204 response counts as successful, so it is checked separately because it
                    // carries no body to parse.
                    if (!response.isSuccessful
                        || response.code() == 204
                    ) OnlineConfigImpl()
                    else {
                        val featuresList = response.body()?.features

                        // A non-null list can still filter down to an empty map, for example when
                        // every code is unknown or duplicated; takeIf treats that the same as a
                        // null list and falls back to defaults.
                        when {
                            featuresList != null -> extractFeatures(
                                features = featuresList,
                            )

                            else -> null
                        }?.takeIf { it.isNotEmpty() }
                            ?.let {
                                // Each helper handles a missing key by itself, so a map holding
                                // only "preroll" still gives a full config.
                                OnlineConfigImpl(
                                    sdkState = extractSdkStateFeature(
                                        featuresMap = it,
                                    ),
                                    supportedAdTypes = extractSupportedAdTypesFeature(
                                        featuresMap = it,
                                    ),
                                    maxVolume = extractVolumeControlFeature(
                                        featuresMap = it,
                                    ),
                                    techLogAvailableTypes = extractAvailableTechLogTypesFeature(
                                        featuresMap = it,
                                    ),
                                    maxSkipDuration = extractMaxSkipDurationFeature(
                                        featuresMap = it,
                                    ),
                                )
                            }
                            ?: OnlineConfigImpl()
                    }
                }
            }
        }
    }

    /**
     * Keeps only features whose code is in supportedFeatures and drops every code that appears
     * more than once. For example, [sdk, sdk, preroll] yields {preroll}, with no "sdk" entry at
     * all.
     */
    private fun extractFeatures(
        features: List<Feature>,
    ): Map<String, Feature> {

        val duplicates = mutableListOf<String>()
        val map = HashMap<String, Feature>()

        features.forEach {
            val code = it.code

            if (code in supportedFeatures) {

                when {
                    // The first occurrence is stored so that later copies can be recognised. Any
                    // code seen again is queued for removal rather than overwriting the stored
                    // one.
                    code !in map -> {
                        map[code] = it
                    }

                    else -> {
                        duplicates += code
                    }
                }
            }
        }

        // The same code can be queued several times; removing it again has no effect.
        duplicates.forEach {
            map.remove(it)
        }

        return map
    }

    private fun extractSdkStateFeature(
        featuresMap: Map<String, Feature>,
    ): String {

        val key = "sdk"

        // A missing "sdk" feature means enabled.
        return featuresMap[key]?.let {
            if (it.enabled) String.ENABLED
            else String.DISABLED
        } ?: DEFAULT_SDK_ENABLED_FEATURE_VALUE
    }

    private fun extractVolumeControlFeature(
        featuresMap: Map<String, Feature>,
    ): Float {

        val key = "volume_control"

        // A missing feature gives 0.5 and a disabled one gives 1. An enabled feature gives its
        // "volume" parameter clamped to 0..1, so 1.7 becomes 1.0. If that parameter is absent or
        // floatOrNull yields null, the result is 0.5.
        return featuresMap[key]?.let {
            when {
                it.enabled -> {
                    it.parameters.firstOrNull {
                        it.code == "volume"
                    }?.floatOrNull?.coerceIn(
                        minimumValue = 0f,
                        maximumValue = 1f,
                    ) ?: 0.5f
                }

                else -> 1f
            }
        } ?: 0.5f
    }

    private fun extractMaxSkipDurationFeature(
        featuresMap: Map<String, Feature>,
    ): Ms? {

        val key = "max_skip_duration"

        // A missing feature gives the 60 000 ms default.
        val feature = featuresMap[key] ?: return DEFAULT_MAX_SKIP_DURATION

        // An enabled feature takes its "duration" parameter as an integer passed through
        // asSec().toMs(), and falls back to the default if that is absent or not an integer. A
        // disabled feature returns null.
        return when {
            feature.enabled -> {

                val parameterValue = feature.parameters.firstOrNull {
                    it.code == "duration"
                }?.intOrNull?.let {
                    it.asSec().toMs()
                }

                parameterValue
                    ?: DEFAULT_MAX_SKIP_DURATION
            }

            else -> null
        }
    }

    private fun extractSupportedAdTypesFeature(
        featuresMap: Map<String, Feature>
    ): AdTypeMask {

        val supportedCategories = ArrayList<AdCategory>()

        // preroll
        val prerollKey = "preroll"

        // Each category is kept unless its feature is present and disabled, so an empty map keeps
        // all three.
        if (featuresMap[prerollKey]?.enabled != false) {
            supportedCategories += AdCategory.PREROLL
        }

        // midroll
        val midrollKey = "midroll"

        if (featuresMap[midrollKey]?.enabled != false) {
            supportedCategories += AdCategory.MIDROLL
        }

        // postroll
        val postrollKey = "postroll"

        if (featuresMap[postrollKey]?.enabled != false) {
            supportedCategories += AdCategory.POSTROLL
        }

        // The mask starts from NO_ADS and adds the mask of each kept category.
        return supportedCategories.fold(AdTypeMask.NO_ADS) { acc, category ->
            acc + category.asMask()
        }
    }

    private fun extractAvailableTechLogTypesFeature(
        featuresMap: Map<String, Feature>
    ): TLogType.Mask {

        val key = "tlog"
        val techLogFeature = featuresMap[key]

        // A disabled "tlog" master switch turns off every type whatever the sub-features say. A
        // missing "tlog" lets the sub-features decide.
        return if (techLogFeature?.enabled == false) {
            TLogType.Mask.NO_LOGS_ENABLED_MASK
        } else {
            val availableTypes: ArrayList<TLogType> = ArrayList()

            // error type
            val errorTypeKey = "tlog_error"

            if (featuresMap[errorTypeKey]?.enabled != false) {
                availableTypes += TLogType.APP_ERROR
            }

            // stats type
            val statsTypeKey = "tlog_stats"

            // The "tlog_stats" feature controls TLogType.ANALYTICS_ERROR.
            if (featuresMap[statsTypeKey]?.enabled != false) {
                availableTypes += TLogType.ANALYTICS_ERROR
            }

            // vast type
            val vastTypeKey = "tlog_vast"

            if (featuresMap[vastTypeKey]?.enabled != false) {
                availableTypes += TLogType.VAST_ERROR
            }

            // debug type
            val debugTypeKey = "tlog_debug"

            // Debug logging is the only type that is off by default: it needs "tlog_debug" to be
            // present and enabled.
            if (featuresMap[debugTypeKey]?.enabled == true) {
                availableTypes += TLogType.APP_DEBUG
            }

            // boolean flags to mask
            availableTypes.fold(TLogType.Mask.NO_LOGS_ENABLED_MASK) { acc, type ->
                acc + type
            }
        }
    }

    companion object {
        /**
         * The getter builds a new list on every access, and extractFeatures checks membership once
         * per incoming feature.
         */
        val supportedFeatures: List<String>
            get() = listOf(
                "sdk",
                "preroll",
                "midroll",
                "postroll",
                "tlog",
                "tlog_error",
                "tlog_stats",
                "tlog_vast",
                "tlog_debug",
                "volume_control",
                "max_skip_duration",
            )

        private val DEFAULT_SDK_ENABLED_FEATURE_VALUE = String.ENABLED

        val DEFAULT_MAX_SKIP_DURATION: Ms = 60_000.asMs()
    }

    /**
     * The default values match what the extract helpers produce for absent keys in sdkState,
     * maxVolume, maxSkipDuration and techLogAvailableTypes, which leaves out APP_DEBUG. This
     * config is returned on every fallback path in fetch.
     */
    data class OnlineConfigImpl(
        override val sdkState: String = String.ENABLED,
        override val supportedAdTypes: AdTypeMask = AdTypeMask.ANY_ADS,
        override val maxVolume: Float = 0.5f,
        override val techLogAvailableTypes: TLogType.Mask =
            TLogType.APP_ERROR + TLogType.ANALYTICS_ERROR + TLogType.VAST_ERROR,
        override val maxSkipDuration: Ms? = DEFAULT_MAX_SKIP_DURATION,
    ) : OnlineConfig
}
