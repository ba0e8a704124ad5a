/*
 * Bundles the speech recognition library module with a module that answers its Router and event
 * handler requests using app types already in the graph.
 */
package ru.renritec.app.application.koin.speechrecognition

import events.SpeechRecognitionEventHandler as AnalyticsTracker
import org.koin.core.module.Module
import org.koin.dsl.module
import router.Router
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.search.analytics.SearchAnalyticsTracker
import ru.renritec.speechrecognition.main.internal.speechRecognitionModule

private val speechRecognitionModules: List<Module> = listOf(
    speechRecognitionModule(),
    module {
        // Each request resolves NewRootActivityRouter from the graph, so the instance's lifetime
        // follows that type's own declaration.
        factory<Router> { get<NewRootActivityRouter>() }
        factory<AnalyticsTracker> { get<SearchAnalyticsTracker>() }
    },
)

fun getSpeechRecognitionModules() = speechRecognitionModules
