/*
 * Builds RemoteConfig from the app's start graph, sets Firebase defaults, and checks when those
 * values are served: after a fetch, after a new start, under a custom override and after a silent
 * update. Each startRemoteConfig closes the previous Koin application and builds a new one on the
 * same Application, which counts as a new start. Before each test the static holders of the
 * settings and preferences providers are cleared so they are rebuilt for this test's Application.
 * After each test the last graph is closed.
 */
package ru.renritec.multiplatform.core.remoteconfig

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureToggle
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import unnamed.appStartModule

@RunWith(RobolectricTestRunner::class)
class TvRemoteConfigTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val feature = FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED

    /**
     * Holds the current graph so the next start and the teardown can close it; it is null before
     * the first start.
     */
    private var started: KoinApplication? = null

    /** The remote config as the app's start graph builds it (a new graph is a new start on the same device). */
    private fun startRemoteConfig(): RemoteConfig {
        started?.close()
        return koinApplication { androidContext(app); modules(appStartModule) }.also { started = it }.koin.get()
    }

    /** The Firebase tasks hand their results on through the main thread, which runs while the fetch waits off it. */
    private fun RemoteConfig.fetchOffMain(forceLoad: Boolean = false, silentUpdate: Boolean = false): RemoteConfigStatus {
        // The fetch runs on the IO dispatcher so this thread stays free to idle the main looper,
        // which the loop does until the deferred completes. Only then does runBlocking collect the
        // status.
        val status = CoroutineScope(Dispatchers.IO).async { fetch(forceLoad, silentUpdate) }
        while (!status.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { status.await() }
    }

    @Before
    fun freshDevice() {
        // The providers keep the first Application of the process, whose files an earlier test's run held.
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            // Setting each static field to null makes the next create() build a provider for the
            // current Application. The field names must match those the providers declare.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stop() {
        started?.close()
    }

    @Test
    fun fetchedValueServesThisSessionAndIsCachedForTheNextStart() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(feature.key to true))
        val config = startRemoteConfig()
        // Right after the start, before any fetch, the default set above is not yet served, so the
        // feature reads false.
        assertFalse(config.getFeatureValue(feature))

        // After a successful fetch the value is served in the same session. A fresh start also
        // reads true, which shows the fetched value was cached.
        assertEquals(RemoteConfigStatus.Success, config.fetchOffMain())
        assertTrue(config.getFeatureValue(feature))
        assertTrue(startRemoteConfig().getFeatureValue(feature))
    }

    @Test
    fun customValueWinsAndASilentUpdateWaitsForTheNextStart() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(feature.key to true))
        val config = startRemoteConfig()
        config.fetchOffMain()
        // A custom value overrides the fetched true; once the custom value is removed, the fetched
        // value is read again.
        config.setCustomFeatureValue(feature, false)
        assertFalse(config.getFeatureValue(feature))
        config.removeCustomFeatureValue(feature)
        assertTrue(config.getFeatureValue(feature))

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(feature.key to false))
        // With silentUpdate the newly fetched false is not applied to this session, which keeps
        // reading true, while the next start reads false.
        config.fetchOffMain(forceLoad = true, silentUpdate = true)
        assertTrue(config.getFeatureValue(feature))
        assertFalse(startRemoteConfig().getFeatureValue(feature))
    }
}
