/*
 * Declares the platform-neutral speech recognition service, its configuration builder, and a
 * one-time registration point for the builder factory. A platform module calls Builder.initialize
 * once with a factory. After that, the companion Builder() function asks that factory for a fresh
 * builder on every call and throws if nothing was registered. isAvailable uses the given service
 * type, or the preferred one when none is given, and checks availability for that type.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.api

import android.speech.SpeechRecognizer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import ru.renritec.common.platformservices.core.PlatformService
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.environment.api.PlatformServices

interface SpeechRecognitionService : PlatformService {
    val recognizerEventFlow: Flow<SpeechRecognitionEvent>
    val rmsFlow: Flow<Float>
    fun startRecognition()
    fun stopRecognition()
    fun destroy()

    interface Builder {
        fun setForceServiceType(serviceType: PlatformServiceType?): Builder
        fun setResultsLimit(limit: Int): Builder
        fun setStartingSilenceTimeout(
            length: Long?,
            timeUnit: TimeUnit
        ): Builder

        fun setSilenceBetweenUtterancesTimeout(
            length: Long,
            timeUnit: TimeUnit
        ): Builder

        fun enablePartialResults(enabled: Boolean): Builder
        fun build(): SpeechRecognitionService

        companion object {
            /**
             * Holds the registered factory; it is null until initialize runs, and the code here
             * never clears it.
             */
            internal var builderProducer: (() -> Builder)? = null

            @Throws(IllegalStateException::class)
            fun initialize(builderProducer: () -> Builder) {
                // A second registration throws instead of replacing the first factory.
                if (this.builderProducer != null) throw IllegalStateException("SpeechRecognitionService have already been initialized")
                this.builderProducer = builderProducer
            }

            internal fun getNewInstance(): Builder? = builderProducer?.invoke()
        }
    }

    companion object {
        /**
         * Checks if speech recognition is available for specified or current Platform Service
         */
        fun isAvailable(serviceType: PlatformServiceType? = null) =
            PlatformServices.getInstance().let {
                // If no type is passed and there are no preferred services, the null falls through
                // to else and the result is false.
                when (serviceType ?: it.getPreferredServices()?.servicesType) {
                    PlatformServiceType.GOOGLE -> SpeechRecognizer.isRecognitionAvailable(it.applicationContext)
                    // Huawei is reported as available without any runtime check.
                    PlatformServiceType.HUAWEI -> true
                    else -> false
                }
            }

        /**
         * Returns new instance of builder for this service
         */
        fun Builder() =
            Builder.getNewInstance()
                ?: throw IllegalStateException("SpeechRecognitionService not initialized")
    }
}
