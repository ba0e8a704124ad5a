/*
 * Registers, with SpeechRecognitionService.Builder, a lambda that constructs a new
 * SpeechRecognitionServiceBuilder.
 */
@file:JvmName("SpeechRecognitionServiceKt")

package ru.renritec.common.platformservices.servicespeechrecognition.runtime

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService

fun SpeechRecognitionService.Companion.initialize() {
    SpeechRecognitionService.Builder.initialize {
        SpeechRecognitionServiceBuilder()
    }
}
