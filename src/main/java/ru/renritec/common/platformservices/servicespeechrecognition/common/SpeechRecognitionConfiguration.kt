/*
 * Mutable recognition settings, with defaults, that the builder edits and passes to a factory when
 * it creates a service.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.common

internal class SpeechRecognitionConfiguration(
    val local: String = "ru-RU",
    var resultsLimit: Int = 5,
    var partialResultsEnabled: Boolean = true,
    var startingSilenceTimeoutMs: Long? = 3_000,
    var silenceBetweenUtterancesTimeoutMs: Long = 2_000,
)
