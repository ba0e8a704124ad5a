/*
 * Exposes the module's entry points: a Koin module whose view model gets a service built for the
 * given build flavor, and a fragment for a debug panel created from screen args.
 */
package ru.renritec.speechrecognition.tv

import androidx.fragment.app.Fragment
import org.koin.core.module.Module
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment
import ru.renritec.speechrecognition.tv.internal.speechRecognitionModule

object SpeechRecognitionApi {

    fun getKoinModule(isYandexBuild: Boolean): Module = speechRecognitionModule(isYandexBuild)

    fun getFragmentForDebugPanel(args: SpeechRecognitionScreenArgs): Fragment =
        SpeechRecognitionFragment.getInstance(args)
}
