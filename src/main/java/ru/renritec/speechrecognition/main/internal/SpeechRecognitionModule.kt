package ru.renritec.speechrecognition.main.internal

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.speechrecognition.common.buildSpeechRecognitionService

/**
 * The screen args are resolved twice: once as the first argument, and once to build the last one
 * via buildSpeechRecognitionService (the phone app is no Yandex build).
 */
fun speechRecognitionModule() = module {
    viewModel {
        SpeechRecognizerViewModel(
            get<SpeechRecognitionScreenArgs>(),
            get(),
            get(),
            get(),
            get(),
            buildSpeechRecognitionService(get<SpeechRecognitionScreenArgs>(), isYandexBuild = false),
        )
    }
}
