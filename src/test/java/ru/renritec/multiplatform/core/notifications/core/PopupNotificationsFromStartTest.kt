/*
 * Builds the app's start graph and resolves the popup manager twice: once inside an observer
 * coroutine and once for every show call. The popup can only reach the observer if both
 * resolutions share one instance, or at least one stream.
 */
package ru.renritec.multiplatform.core.notifications.core

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.appStartModule

/** The start's popup manager: a popup one screen shows reaches the observer that resolved the manager elsewhere. */
@RunWith(RobolectricTestRunner::class)
class PopupNotificationsFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun shownPopupReachesTheObserver() = runBlocking {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appStartModule)
        }.koin
        // The observer collects in a separate coroutine and may subscribe after the first show.
        // That is why the loop below keeps showing until the observer holds a value.
        val observed = async { koin.get<PopupNotificationManager>().observe().first() }
        // Each turn shows the popup again and yields, so the async observer gets to run on
        // runBlocking's single thread. The timeout fails the test if no popup has arrived after 30
        // seconds.
        val popup = withTimeout(30_000) {
            var sent: PopupNotification? = null
            while (sent == null) {
                koin.get<PopupNotificationManager>().showNotification("Saved", null)
                sent = if (observed.isCompleted) observed.await() else { yield(); null }
            }
            sent
        }
        assertEquals("Saved", (popup as PopupNotification.General).message)
    }
}
