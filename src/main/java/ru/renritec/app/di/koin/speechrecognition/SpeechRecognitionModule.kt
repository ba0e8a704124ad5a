/*
 * Builds the speech recognition Koin module by including the feature's own module, picked by the
 * build flag, and exposing the app Router as its destination router.
 */
package ru.renritec.app.di.koin.speechrecognition

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.speechrecognition.tv.SpeechRecognitionApi
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter

internal fun speechRecognitionModules(isYandexBuild: Boolean): Module =
    module {
        includes(SpeechRecognitionApi.getKoinModule(isYandexBuild))
        // A factory rather than a single, so each lookup fetches the Router again and casts it.
        factory {
            get<Router>() as SpeechRecognitionDestinationRouter
        }
    }
