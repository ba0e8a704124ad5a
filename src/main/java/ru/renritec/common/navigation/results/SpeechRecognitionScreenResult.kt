/*
 * Screen result holding recognized text (null by default) and a success flag (false by default),
 * plus a settable identifier that starts as null.
 */
package ru.renritec.common.navigation.results

import java.io.Serializable
import ru.renritec.common.navigation.ScreenResultDispatcher

class SpeechRecognitionScreenResult(
    @get:JvmName("getRecognitionResult") val recognitionResult: String? = null,
    @get:JvmName("getSuccess") val success: Boolean = false
) : ScreenResultDispatcher.Result {
    override var identifier: Serializable? = null
}
