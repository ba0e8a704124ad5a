/*
 * Drives the speech view model from Koin without any screen. A recognize action starts the
 * shadowed recognizer, a result bundle is delivered, and the search callback passed in as a Koin
 * parameter collects the queries. The test loads the feature's internal module function directly
 * rather than the public module entry.
 */
package ru.renritec.speechrecognition.tv.internal

import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.ConnectionResult
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.runtime.initialize
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter

/** The TV search screen's voice search: the recognizer's final text becomes the search query. */
@RunWith(RobolectricTestRunner::class)
class TvSpeechSearchTest {

    /**
     * Stops Koin after each test, since only one global context may be started at a time.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun recognizedTextStartsASearch() {
        val app = RuntimeEnvironment.getApplication()
        // A device with Google services, whose recognizer is Robolectric's SpeechRecognizer.
        if (!PlatformServices.isInitialized) {
            PlatformServices.initialize(object : PlatformServices {
                override val applicationContext = app
                override fun isServicesAvailable() = mapOf<PlatformServicesInfo, ConnectionResult>(PlatformServicesInfo.Google to ConnectionResult.SUCCESS)
                override fun getPreferredServices() = PlatformServicesInfo.Google
            })
            SpeechRecognitionService.initialize()
        }
        val koin = startKoin {
            androidContext(app)
            modules(speechRecognitionModule(isYandexBuild = false), module {
                single<SpeechRecognitionDestinationRouter> { object : SpeechRecognitionDestinationRouter { override fun toAppSettings() = Unit } }
            })
        }.koin
        val searches = mutableListOf<String>()
        // parametersOf hands the view model the search callback, and each query the callback
        // receives is appended to searches.
        val viewModel = koin.get<SpeechRecognizerViewModel> { parametersOf({ query: String -> searches += query }) }

        // Dispatches the mic click as an action, so the recognizer starts without a fragment or
        // touch events.
        viewModel.dispatchAction(SpeechRecognizerScreenAction.RecognizeButtonClick)
        // Two candidate texts arrive, and only the first is expected to become the query.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("night tram", "night train")) }
        )
        // Runs the main-thread work the result posts before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // There is exactly one search, using the first candidate, so the second text is never
        // searched.
        assertEquals(listOf("night tram"), searches)
        assertEquals(SpeechRecognizerScreenViewState.ReadyToRecognition("night tram"), viewModel.viewState.value)
    }
}
