/*
 * Opens the TV speech screen through the debug panel entry with default arguments and taps the mic
 * button. A recognition result is then delivered through Robolectric's recognizer shadow, and the
 * view model's state is checked. Order matters: platform services come before Koin, Koin before
 * the fragment, and the tap before the result, because the result goes to the recognizer that the
 * tap starts.
 */
package ru.renritec.speechrecognition.tv.internal

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.ConnectionResult
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.runtime.initialize
import ru.renritec.speechrecognition.tv.SpeechRecognitionApi
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter

/** The TV speech screen (as the debug panel opens it): a click on its mic button starts the recognizer, whose text the screen keeps. */
@RunWith(RobolectricTestRunner::class)
class SpeechRecognitionFragmentTest {

    /**
     * Stops the global Koin context so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMicButtonRecognizesSpeech() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Platform services keep their setup across tests, so they and the recognition service are
        // initialized only the first time.
        if (!PlatformServices.isInitialized) {
            PlatformServices.initialize(object : PlatformServices {
                override val applicationContext = activity.application
                override fun isServicesAvailable() = mapOf<PlatformServicesInfo, ConnectionResult>(PlatformServicesInfo.Google to ConnectionResult.SUCCESS)
                override fun getPreferredServices() = PlatformServicesInfo.Google
            })
            SpeechRecognitionService.initialize()
        }
        startKoin {
            androidContext(activity.application)
            modules(SpeechRecognitionApi.getKoinModule(isYandexBuild = false), module {
                single<SpeechRecognitionDestinationRouter> { object : SpeechRecognitionDestinationRouter { override fun toAppSettings() = Unit } }
            })
        }
        // Only the request key is set, and every other argument keeps its default.
        val fragment = SpeechRecognitionApi.getFragmentForDebugPanel(SpeechRecognitionScreenArgs(requestKey = "debug")) as SpeechRecognitionFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling after commitNow runs the work posted during creation, so the view has a size
        // before its centre is used.
        shadowOf(Looper.getMainLooper()).idle()

        // A tap in the middle of the screen, where the mic button stands.
        val view = fragment.requireView()
        val (x, y) = view.width / 2f to view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click handling, so getLatestSpeechRecognizer below finds the recognizer that
        // the tap started.
        shadowOf(Looper.getMainLooper()).idle()
        // triggerOnResults hands the listener of the most recently created SpeechRecognizer a
        // bundle whose RESULTS_RECOGNITION list holds one text.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("night tram")) }
        )
        // Runs the main-thread work the result posts before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen ends ready for the next recognition and keeps the recognized text.
        assertEquals(SpeechRecognizerScreenViewState.ReadyToRecognition("night tram"), fragment.speechViewModel.viewState.value)
    }
}
