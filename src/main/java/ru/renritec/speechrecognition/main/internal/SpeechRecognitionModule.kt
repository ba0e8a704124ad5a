package ru.renritec.speechrecognition.main.internal

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.speechrecognition.common.fromScreenArgs

/**
 * The screen args are resolved twice: once as the first argument, and once to build the last one
 * via fromScreenArgs.
 */
fun speechRecognitionModule() = module {
    viewModel {
        SpeechRecognizerViewModel(
            get<SpeechRecognitionScreenArgs>(),
            get(),
            get(),
            get(),
            get(),
            fromScreenArgs(get<SpeechRecognitionScreenArgs>()),
        )
    }
}
