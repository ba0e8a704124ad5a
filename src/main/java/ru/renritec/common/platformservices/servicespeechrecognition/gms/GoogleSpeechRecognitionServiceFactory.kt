/*
 * Creates the Google-backed speech recognition service. The builder selects this factory when the
 * forced or preferred platform service type is GOOGLE.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.gms

import android.content.Context
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognitionConfiguration
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognitionServiceFactory
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognizerHelper

internal class GoogleSpeechRecognitionServiceFactory : SpeechRecognitionServiceFactory {

    override val serviceType: PlatformServiceType
        get() = PlatformServiceType.GOOGLE

    /**
     * Nothing is cached here: each build call on the builder that reaches this factory constructs
     * a separate service instance, using the builder's shared helper and configuration objects.
     */
    override fun create(
        context: Context,
        recognizerHelper: SpeechRecognizerHelper,
        configuration: SpeechRecognitionConfiguration,
    ): SpeechRecognitionService = GoogleSpeechRecognitionService(
        context = context,
        recognizerHelper = recognizerHelper,
        config = configuration,
    )
}
