/*
 * Contract for creating a speech recognition service from a context, recognizer helper and
 * configuration.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.common

import android.content.Context
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService

internal interface SpeechRecognitionServiceFactory {

    fun create(
        context: Context,
        recognizerHelper: SpeechRecognizerHelper,
        configuration: SpeechRecognitionConfiguration,
    ): SpeechRecognitionService

    /**
     * The builder compares this with the forced or preferred platform service type to pick the
     * first matching factory.
     */
    val serviceType: PlatformServiceType
}
