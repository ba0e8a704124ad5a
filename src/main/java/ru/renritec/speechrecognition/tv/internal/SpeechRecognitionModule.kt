/*
 * Registers the speech recognizer view model in Koin and wires in the Android context, the router
 * and a recognition service built each time the view model is created.
 */
package ru.renritec.speechrecognition.tv.internal

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.speechrecognition.common.buildSpeechRecognitionService
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter

internal fun speechRecognitionModule(isYandexBuild: Boolean) = module {

    viewModel { params ->
        SpeechRecognizerViewModel(
            context = androidContext(),
            router = get<SpeechRecognitionDestinationRouter>(),
            speechRecognitionService = buildSpeechRecognitionService(
                getOrNull<SpeechRecognitionScreenArgs>() ?: SpeechRecognitionScreenArgs(),
                isYandexBuild
            ),
            onRecognitionResult = params.component1(),
        )
    }
}
