package ru.renritec.startup

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.featuretoggle.tv.ConfigData
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider
import unnamed.appStartModule

/** The start graph's remote config manager fetches the TV config (Firebase source) and its values are read through it. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun fetchedValuesAreReadThroughTheManagersConfig() {
        val manager = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }
            .koin.get<RemoteConfigManager>()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("ANDROID_TV_AUDIO_WATERMARKS_ENABLED" to true, ConfigData.TV_NEW_RECOMENDATION_LIST.key to "")
        )
        manager.refresh()
        val fetch = manager.fetchJob!!
        // The Firebase task hands its result on through the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (!fetch.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(runBlocking { fetch.await() }.isSuccess)

        val features = FeatureProvider(runBlocking { manager.config.first() })
        assertTrue(features.isAndroidTvAudioWatermarksEnabled)
        // An empty remote value falls back to the built-in list.
        assertEquals(ConfigData.TV_NEW_RECOMENDATION_LIST.defaultValue, features.recommendationParams)
    }
}
