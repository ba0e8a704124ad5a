/*
 * Checks that AutoplayManager starts from the value stored in AppPrefs and writes a new choice
 * back. Cached static provider instances are reset first, and the stored value is set before the
 * manager exists. A test-owned scope carries the manager's coroutines until the finally block
 * cancels it.
 */
package ru.renritec.multiplatform.shared.autoplaymanager

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

@RunWith(RobolectricTestRunner::class)
class AutoplayManagerTest {

    @Test
    fun theStoredChoiceIsReadAndANewChoiceIsStored() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        // The providers keep the first Application of the process (see AppPrefsTest).
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            // getDeclaredField needs the exact declared names, INSTANCE and instance, and setting
            // a static field takes null as the receiver.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        val prefs = AppPrefs("autoplay-manager-test", SettingsProvider.create(app))
        // Storing false before the manager is created lets the wait below tell a value that was
        // read from the default.
        prefs.saveNextVideoMode(false)
        val scope = CoroutineScope(SupervisorJob())
        try {
            val manager = AutoplayManager(scope, prefs)
            // The stored "off" replaces the default "on" once the manager has read it.
            withTimeout(20_000) { manager.isAutoplayEnabledAsStateFlow.first { !it } }
            assertFalse(manager.isAutoplayEnabled())

            (manager as AutoplayManagerImpl).setAutoplayEnabled(true)
            assertTrue(manager.isAutoplayEnabled())
            // The in-memory value changes at once, but the stored one may lag, so this polls every
            // 50 ms for up to 20 s.
            withTimeout(20_000) { while (!prefs.loadIsNextVideoAuto()) delay(50) }
        } finally {
            scope.cancel()
        }
    }
}
