package ru.renritec.analytics.core.manager

import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.platforms.AnalyticsPlatform

/**
 * This function shares the interface's name, so call sites read like a constructor call.
 */
fun AnalyticsManager(
    platforms: List<AnalyticsPlatform>
): AnalyticsManager = AnalyticsManagerImpl(
    platforms = platforms
)

/**
 * Hands each event to every platform with the common parameters of the attached provider (the
 * parameters without a value are left out); each platform is initialised when the manager is made.
 */
internal class AnalyticsManagerImpl(
    private val platforms: List<AnalyticsPlatform>
) : AnalyticsManager {

    @Volatile
    private var defaultParamsProvider: DefaultParamsProvider? = null

    init {
        platforms.forEach { it.initPlatform() }
    }

    override fun attachDefaultParamsProvider(provider: DefaultParamsProvider) {
        defaultParamsProvider = provider
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val defaultParams = defaultParamsProvider?.getCommonParametersAsArray().orEmpty()
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toTypedArray()
        platforms.forEach { it.trackEvent(event, defaultParams) }
    }
}
