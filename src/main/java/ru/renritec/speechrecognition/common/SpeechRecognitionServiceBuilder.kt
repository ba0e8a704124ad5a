/*
 * Chooses how the speech recognition service is built from the screen args and the build flavor.
 * An enabled debug configuration either returns an error-emulating service or sets every builder
 * option from its values. Without one, a Yandex build forces the Google service and drops the
 * starting-silence timeout. Any other build uses the builder's defaults.
 */
package ru.renritec.speechrecognition.common

import java.util.concurrent.TimeUnit
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService

fun buildSpeechRecognitionService(
    args: SpeechRecognitionScreenArgs,
    isYandexBuild: Boolean
): SpeechRecognitionService {

    val debugConfiguration = args.debugConfiguration

    val builder = SpeechRecognitionService.Builder()

    // Debug settings apply only when the flag is on and a configuration exists. A flag without a
    // configuration falls through to the Yandex or default branch.
    if (args.useDebugConfiguration && debugConfiguration != null) {

        // An emulated exception takes priority, so no builder options are applied and the builder
        // is left unused.
        if (debugConfiguration.emulatedRecognizerException != null) {
            // The stored string is turned back into a SpeechRecognitionError by its name through
            // valueOf.
            val error = SpeechRecognitionError.valueOf(
                args.debugConfiguration?.emulatedRecognizerException.orEmpty()
            )
            return ErrorEmulatingSpeechRecognitionService(emulatedError = error)
        }

        // Реализация для дебага.
        return builder
            .setResultsLimit(debugConfiguration.resultsLimit)
            .setStartingSilenceTimeout(
                debugConfiguration.startingSilenceTimeoutMs,
                TimeUnit.MILLISECONDS
            )
            .setSilenceBetweenUtterancesTimeout(
                debugConfiguration.silenceBetweenUtterancesTimeoutMs,
                TimeUnit.MILLISECONDS
            )
            .enablePartialResults(debugConfiguration.enabledPartialResults)
            .setForceServiceType(
                if (debugConfiguration.forceRecognitionService) {
                    // Any forced type other than GOOGLE maps to HUAWEI.
                    if (debugConfiguration.forcedRecognitionServiceType ==
                        SpeechRecognitionScreenArgs.SpeechRecognitionServiceType.GOOGLE
                    ) {
                        PlatformServiceType.GOOGLE
                    } else {
                        PlatformServiceType.HUAWEI
                    }
                } else {
                    // Null means no service type is forced.
                    null
                }
            )
            .build()
    } else if (isYandexBuild) {
        // Для Yandex-сборки: принудительно Google-сервис, без таймаута начальной тишины.
        return builder
            .setForceServiceType(PlatformServiceType.GOOGLE)
            .setStartingSilenceTimeout(null, TimeUnit.MILLISECONDS)
            .build()
    } else {
        // Neither the debug nor the Yandex branch applies, so only the builder defaults are used.
        return builder.build()
    }
}
