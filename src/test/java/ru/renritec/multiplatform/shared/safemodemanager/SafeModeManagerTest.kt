/*
 * Builds SafeModeManager from the start graph's SettingsProvider and ResourcesProvider with a real
 * PopupNotificationManager, switches safe mode on, and checks the popup stream and a second
 * manager built over the same settings. Koin is stopped after the test.
 */
package ru.renritec.multiplatform.shared.safemodemanager

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import unnamed.appStartModule

/** Safe mode, over the start's settings: once switched on it stays on for a new manager, and the change is announced once. */
@RunWith(RobolectricTestRunner::class)
class SafeModeManagerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun switchedOnSafeModeStaysOnAndIsAnnouncedOnce() = runBlocking {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin
        val resources = koin.get<ResourcesProvider>()
        val popups = PopupNotificationManager.create(resources)
        val manager = SafeModeManager(koin.get<SettingsProvider>(), resources, popups)
        // Settings are fresh in each Robolectric sandbox, so safe mode starts off.
        assertFalse(manager.isEnabled())

        manager.setEnabled(true)
        manager.setIsNeedShowNotification(true)
        // The collector starts undispatched on Unconfined, so it is already subscribed when
        // handleNotification emits.
        val alert = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { popups.observe().first() }
        manager.handleNotification()
        // The alert's message is the key string safe_mode_alert_on; the timeout keeps a missing
        // popup from hanging the test.
        assertEquals("safe_mode_alert_on", (withTimeout(5_000) { alert.await() } as PopupNotification.Alert).message)
        val none = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { popups.observe().first() }
        // The second call must emit nothing: the show-notification flag set above is used up by
        // the first call.
        manager.handleNotification()
        assertFalse(none.isCompleted)
        // Cancelling the still-waiting collector lets runBlocking return, since it waits for its
        // children.
        none.cancel()

        // A new manager reads the stored setting back without any setEnabled call.
        assertTrue(SafeModeManager(koin.get<SettingsProvider>(), resources, popups).isEnabledFlow.value)
    }
}
