/*
 * Collects speech recognition settings through chained setters and builds a service for one
 * platform. Every setter writes into a single lazily created configuration object. build takes the
 * forced service type, or otherwise the preferred one from PlatformServices. It then finds the
 * first factory with that type and creates the service with the shared helper and configuration.
 * If no type is known or no factory matches, a fallback service is returned instead.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.runtime

import java.util.concurrent.TimeUnit
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognitionConfiguration
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognitionServiceFactory
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognizerHelper
import ru.renritec.common.platformservices.servicespeechrecognition.fallback.FallbackSpeechRecognitionService

internal class SpeechRecognitionServiceBuilder : SpeechRecognitionService.Builder {

    private val platformServices = PlatformServices.getInstance()

    private var forceServiceType: PlatformServiceType? = null

    /**
     * Created on the first setter or build call and then reused, so every service built by this
     * builder receives the same configuration object.
     */
    private val configuration by lazy(LazyThreadSafetyMode.NONE) {
        SpeechRecognitionConfiguration()
    }

    private val recognizerHelper by lazy(LazyThreadSafetyMode.NONE) {
        SpeechRecognizerHelper(platformServices)
    }

    private val serviceFactories: List<SpeechRecognitionServiceFactory> by lazy(LazyThreadSafetyMode.NONE) {
        SpeechRecognitionServiceFactoriesProvider()
            .get()
    }

    override fun setResultsLimit(
        limit: Int,
    ) = apply {
        configuration.resultsLimit = limit
    }

    override fun enablePartialResults(
        enabled: Boolean,
    ) = apply {
        configuration.partialResultsEnabled = enabled
    }

    override fun setStartingSilenceTimeout(
        length: Long?,
        timeUnit: TimeUnit,
    ) = apply {
        // A null length stays null instead of being converted. For example, 5 with SECONDS becomes
        // 5000 ms.
        configuration.startingSilenceTimeoutMs = length?.let(timeUnit::toMillis)
    }

    override fun setSilenceBetweenUtterancesTimeout(
        length: Long,
        timeUnit: TimeUnit,
    ) = apply {
        configuration.silenceBetweenUtterancesTimeoutMs = timeUnit.toMillis(length)
    }

    override fun setForceServiceType(
        serviceType: PlatformServiceType?,
    ) = apply {
        forceServiceType = serviceType
    }

    override fun build(): SpeechRecognitionService {
        // A forced type takes precedence. Otherwise the preferred services' type is used, which is
        // null when there are no preferred services.
        val serviceType = forceServiceType ?: platformServices.getPreferredServices()?.servicesType
        // Factory types are non-null, so a null type matches no factory and leads to the fallback.
        val factoryByServiceType = serviceFactories.firstOrNull { it.serviceType == serviceType }
        val serviceFromFactory = factoryByServiceType?.create(
            context = platformServices.applicationContext,
            recognizerHelper = recognizerHelper,
            configuration = configuration,
        )

        return serviceFromFactory ?: FallbackSpeechRecognitionService()
    }
}
