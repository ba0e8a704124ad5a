/*
 * Supplies the fixed list of service factories, holding only the Google one, which the builder
 * searches in order. The list is created once per provider instance.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.runtime

import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognitionServiceFactory
import ru.renritec.common.platformservices.servicespeechrecognition.gms.GoogleSpeechRecognitionServiceFactory

internal class SpeechRecognitionServiceFactoriesProvider {

    private val factories: List<SpeechRecognitionServiceFactory> = listOf(
        GoogleSpeechRecognitionServiceFactory(),
    )

    fun get(): List<SpeechRecognitionServiceFactory> = factories
}
