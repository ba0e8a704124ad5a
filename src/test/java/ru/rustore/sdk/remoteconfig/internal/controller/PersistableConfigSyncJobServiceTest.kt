/*
 * Runs PersistableConfigSyncJobService against a remote source given as a lambda and checks both
 * outcomes of one sync. On success the map is saved to the local store and to the service's
 * ConfigStore, and the job finishes without a reschedule. When the remote throws an IOException,
 * the job finishes with a reschedule and nothing is saved. startJob installs the DI container
 * before the service is created, then polls the shadow until the job reports finished.
 */
package ru.rustore.sdk.remoteconfig.internal.controller

import android.app.job.JobParameters
import configdi.ConfigLocalStore
import configdi.ConfigStore
import configdi.RemoteConfigDi
import configsync.ConfigRemoteSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersistableConfigSyncJobServiceTest {

    /**
     * One local store per test instance, shared with the service through the container so the test
     * can read what was saved.
     */
    private val localStore = ConfigLocalStore()

    private fun startJob(remote: ConfigRemoteSource): PersistableConfigSyncJobService {
        // Installed before the service is created, because the service takes its dependencies from
        // RemoteConfigDi.container; each lazy yields one instance.
        RemoteConfigDi.container = RemoteConfigDi.Container(lazy { ConfigStore() }, lazy { remote }, lazy { localStore })
        val service = Robolectric.buildService(PersistableConfigSyncJobService::class.java).create().get()
        // true means the work continues off the calling thread, and the job is finished later
        // through jobFinished.
        assertTrue(service.onStartJob(jobParameters()))
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 s; on timeout the loop just ends, and the tests'
        // isJobFinished assertions then fail.
        while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return service
    }

    @After
    fun tearDown() {
        // The container is a global, and clearing it keeps one test's sources out of the next.
        RemoteConfigDi.container = null
    }

    @Test
    fun syncStoresTheServerConfigAndFinishesTheJob() {
        val service = startJob { mapOf("feature_x" to "on") }
        assertTrue(shadowOf(service).isJobFinished)
        // isRescheduleNeeded is the flag passed to jobFinished; it is false after a successful
        // sync.
        assertEquals(false, shadowOf(service).isRescheduleNeeded)
        assertEquals(mapOf("feature_x" to "on"), localStore.saved)
        assertEquals(mapOf("feature_x" to "on"), service.configStore.values)
    }

    @Test
    fun aFailedSyncKeepsNothingAndAsksForAReschedule() {
        // The remote throws instead of returning a map.
        val service = startJob { throw java.io.IOException("server down") }
        assertTrue(shadowOf(service).isJobFinished)
        assertTrue(shadowOf(service).isRescheduleNeeded)
        // null means nothing was written at all, which is different from an empty map.
        assertEquals(null, localStore.saved)
    }

    /** JobParameters has no public constructor: the first one, with empty values. */
    private fun jobParameters(): JobParameters {
        // Picks the first declared constructor that takes no Parcel, which skips the one used for
        // unparcelling.
        val ctor = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.none { t -> t == android.os.Parcel::class.java } }
        ctor.isAccessible = true
        // Each primitive parameter gets a fixed value (ints 1, booleans false, longs 0), and every
        // object parameter gets null.
        val args = ctor.parameterTypes.map { t ->
            when (t) {
                Int::class.javaPrimitiveType -> 1
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        // The spread passes the arguments in the constructor's own parameter order.
        return ctor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
