/*
 * Builds the TV speech screen through the feature's Koin module with a debug configuration that
 * asks for an emulated recognizer error. The test taps the middle of the screen and watches the
 * alerts sent to the popup manager. The alert list is checked twice: empty right after the tap,
 * and holding the no-match text once the simulated clock passes one second.
 */
package ru.renritec.speechrecognition.common

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import java.time.Duration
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
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.ConnectionResult
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.runtime.initialize
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.speechrecognition.tv.R
import ru.renritec.speechrecognition.tv.SpeechRecognitionApi
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment

/**
 * The TV speech screen with the debug panel's emulated recognizer error: the module builds the error-emulating service,
 * and a second after the mic button starts it the screen shows the no-match alert.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorEmulatingSpeechRecognitionServiceTest {

    /**
     * Koin's global context allows one start at a time, so stopping it after each test lets the
     * next test call startKoin again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theEmulatedErrorShowsTheAlertASecondAfterTheStart() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // PlatformServices keeps its setup beyond one test, so it and the recognition service are
        // initialized only when not yet set.
        if (!PlatformServices.isInitialized) {
            PlatformServices.initialize(object : PlatformServices {
                override val applicationContext = activity.application
                override fun isServicesAvailable() = mapOf<PlatformServicesInfo, ConnectionResult>(PlatformServicesInfo.Google to ConnectionResult.SUCCESS)
                override fun getPreferredServices() = PlatformServicesInfo.Google
            })
            SpeechRecognitionService.initialize()
        }
        val alerts = mutableListOf<String>()
        // A dynamic proxy implements PopupNotificationManager. Every call returns null, and only
        // showAlertNotification has its first argument, the message text, recorded.
        val popups = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PopupNotificationManager::class.java)) { _, method, args ->
            if (method.name == "showAlertNotification") alerts += args[0] as String
            null
        } as PopupNotificationManager
        // The debug arguments turn the debug configuration on and name an emulated recognizer
        // exception. The same instance is bound in Koin and passed to the fragment.
        val args = SpeechRecognitionScreenArgs(
            requestKey = "debug", useDebugConfiguration = true,
            debugConfiguration = SpeechRecognitionScreenArgs.DebugConfiguration(
                resultsLimit = 1, startingSilenceTimeoutMs = null, silenceBetweenUtterancesTimeoutMs = 1000,
                enabledPartialResults = false, emulatedRecognizerException = "NETWORK_ERROR",
                forceRecognitionService = false, forcedRecognitionServiceType = SpeechRecognitionScreenArgs.SpeechRecognitionServiceType.GOOGLE,
            ),
        )
        startKoin {
            androidContext(activity.application)
            modules(SpeechRecognitionApi.getKoinModule(isYandexBuild = false), module {
                single { args }
                single<SpeechRecognitionDestinationRouter> { object : SpeechRecognitionDestinationRouter { override fun toAppSettings() = Unit } }
                single { popups }
                single { ResourcesProvider.create(activity.application) }
            })
        }
        val fragment = SpeechRecognitionApi.getFragmentForDebugPanel(args) as SpeechRecognitionFragment
        // commitNow attaches the fragment at once, and the idle after it runs the work the
        // fragment posts, so requireView returns a view that has a size.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val (x, y) = view.width / 2f to view.height / 2f
        val time = SystemClock.uptimeMillis()
        // ACTION_DOWN and ACTION_UP 50 ms apart at the same point make a tap, dispatched straight
        // to the fragment's root view.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the tap no alert has been sent, so the error is delivered later, not during
        // the click.
        assertEquals(emptyList<String>(), alerts)

        // 1100 ms of simulated time is just over the one second after which the alert is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(listOf(activity.getString(R.string.no_match_error_text)), alerts)
    }
}
