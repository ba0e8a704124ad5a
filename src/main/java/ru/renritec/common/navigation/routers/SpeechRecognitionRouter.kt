/*
 * Declares navigation to speech recognition, configured by its screen args.
 */
package ru.renritec.common.navigation.routers

import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs

interface SpeechRecognitionRouter {
    fun toSpeechRecognitionScreen(args: SpeechRecognitionScreenArgs)
}
