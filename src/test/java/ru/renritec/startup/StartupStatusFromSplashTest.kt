/*
 * Starts the app's startup Koin graph over fresh preference singletons and saves an old version.
 * It then asks the splash view model's startup status manager twice what kind of launch this is.
 * The first check reports an update and stores the new version and the updated flag; the second
 * reports a same-version launch.
 */
package ru.renritec.startup

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.app.ui.activity.splash.SplashViewModel
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import unnamed.appStartModule

/** The splash's launch kind over the start's graph: the saved version tells an update from a same-version launch. */
@RunWith(RobolectricTestRunner::class)
class StartupStatusFromSplashTest {

    @Before
    fun setUp() {
        // Reflection nulls the cached instance field of each preference provider, so the providers
        // are built anew against this test's application.
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appStartModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anOlderSavedVersionIsAnUpdateAndTheNextLaunchIsTheSameVersion() {
        val koin = GlobalContext.get()
        val prefs = koin.get<AppPrefs>()
        // Saving version 1 without the updated flag sets up a launch from an older version.
        prefs.saveVersion(1)
        assertFalse(prefs.loadAppUpdated())

        val update = runBlocking { koin.get<SplashViewModel>().startupStatusManager.startupStatus() }
        assertEquals(StartupStatus.VERSION_UPDATE, update)
        // The first check replaces the saved version with the value expected here and sets the
        // updated flag.
        assertEquals(103011005, prefs.loadVersion())
        assertTrue(prefs.loadAppUpdated())

        // A second lookup stands for the next launch, which now reads the version that the first
        // check saved.
        val next = koin.get<SplashViewModel>().startupStatusManager
        assertEquals(StartupStatus.SAME_VERSION, runBlocking { next.startupStatus() })
        assertFalse(runBlocking { next.isFirstInstallOrVersionUpdate() })
    }
}
