/*
 * Checks the order in which the repository picks a toggle's value. It is built over two
 * SharedPreferences storages, named "local" and "cached", and over a remote source wrapping one
 * FakeRemoteConfig that holds true for the toggle. The calls must run in the test's order: before
 * the fetch the remote answers null and false is expected, after fetchRemoteConfig the remote true
 * comes through, and a later local value of false overrides it.
 */
package ru.renritec.featuretoggle.core.repository

import android.content.Context
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.featuretoggle.core.BaseConfigData
import ru.renritec.featuretoggle.core.BaseFeatureToggle
import ru.renritec.featuretoggle.core.localsource.FeatureStorageImpl
import ru.renritec.featuretoggle.core.remotesource.ConfigSource
import ru.renritec.featuretoggle.core.remotesource.FeatureSourceImpl
import ru.renritec.featuretoggle.core.remotesource.FetchStatus
import ru.renritec.featuretoggle.kids.FeatureToggle

/**
 * Robolectric provides the application whose SharedPreferences back both storages.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureRepositoryImplTest {

    /** A remote config that, once fetched, holds the given values. */
    private class FakeRemoteConfig(private val values: Map<String, Any>) : ConfigSource {
        /**
         * Listeners registered by the remote source, notified on every fetch.
         */
        private val listeners = mutableListOf<ConfigSource.FetchListener>()
        private var fetched = false

        /**
         * Sets fetched before notifying, so a listener that reads values inside onFetched already
         * sees them.
         */
        override suspend fun remoteConfigFetch(): FetchStatus {
            fetched = true
            // Iterates over a copy, so a listener that adds or removes listeners during onFetched
            // does not break the loop.
            listeners.toList().forEach { it.onFetched() }
            return FetchStatus(isFetched = true)
        }

        /**
         * javaObjectType casts to the boxed class, so Boolean::class accepts a java.lang.Boolean
         * value. A missing key casts null to null. A value of another type throws
         * ClassCastException.
         */
        override fun <T : Any> getValue(key: String, clazz: KClass<T>): T? =
            if (fetched) clazz.javaObjectType.cast(values[key]) else null

        override fun addListener(listener: ConfigSource.FetchListener) {
            listeners += listener
        }

        override fun removeListener(listener: ConfigSource.FetchListener) {
            listeners -= listener
        }
    }

    @Test
    fun fetchedValueIsCachedAndLocalOverrideWins() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val toggle = FeatureToggle.ANDROID_KIDS_IS_NEXT_VIDEO_ENABLED
        val repository = FeatureRepositoryImpl(
            localFeatureSource = FeatureStorageImpl(context.getSharedPreferences("local", Context.MODE_PRIVATE)),
            cachedFeatureSource = FeatureStorageImpl(context.getSharedPreferences("cached", Context.MODE_PRIVATE)),
            remoteFeatureSource = FeatureSourceImpl(listOf(FakeRemoteConfig(mapOf(toggle.key to true)))),
            featureDataProvider = object : FeatureDataProvider {
                // No config data: the only thing the repository knows about is this one feature.
                override val configData: List<BaseConfigData> = emptyList()
                override val features: List<BaseFeatureToggle> = listOf(toggle)
            },
        )
        // Nothing has been fetched yet, so getValue returns null and the expected answer is false.
        assertEquals(false, repository.getFeatureValue(toggle.key, toggle.defaultValue))

        // Sets fetched and notifies the listeners; from here the remote answers true for the
        // toggle's key.
        assertTrue(repository.fetchRemoteConfig().isFetched)
        assertEquals(true, repository.getFeatureValue(toggle.key, toggle.defaultValue))

        // A local value set after the fetch takes precedence over the fetched true.
        repository.setLocalFeatureValue(toggle.key, false)
        assertEquals(false, repository.getFeatureValue(toggle.key, toggle.defaultValue))
    }
}
