/*
 * Keeps an in-memory copy of SessionConfigs in step with a data store. A coroutine started at
 * construction copies every emitted value into an atomic cache. Reads fall back to a blocking
 * first load when nothing has arrived yet, and writes go through the store.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import com.google.firebase.sessions.settings.SessionConfigs
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SessionConfigFetcher(
    uncaughtExceptionHandler: CoroutineContext,
    private val clock: TimeProvider,
    private val dispatcher: FlowValue,
) {
    private val cachedConfigs = AtomicReference<SessionConfigs>()

    init {
        CoroutineScopeFactory.create(uncaughtExceptionHandler).launch {
            dispatcher.data.collect { cachedConfigs.set(it) }
        }
    }

    // Returns the cached sessions config, loading it from the store on first use.
    fun getSessionConfigs(): SessionConfigs {
        if (cachedConfigs.get() == null) {
            val newValue =
                runBlocking(EmptyCoroutineContext) {
                    dispatcher.data.first()
                }
            // If another thread stored a value first, compareAndSet fails but the cache is no
            // longer null, so the loop exits and keeps that value.
            while (!cachedConfigs.compareAndSet(null, newValue) && cachedConfigs.get() == null) {
            }
        }
        return cachedConfigs.get()!!
    }

    /**
     * Reports expired unless both fields are set and less than the duration has passed; for
     * example, updated at 1000 with duration 3600 and now at 2000 gives 1000 < 3600, so it is not
     * expired.
     */
    fun isCacheExpired(): Boolean {
        val lastFetchTime = getSessionConfigs().cacheUpdatedTimeSeconds
        val cacheDuration = getSessionConfigs().cacheDurationSeconds
        if (lastFetchTime != null && cacheDuration != null) {
            if (clock.currentTime().seconds - lastFetchTime < cacheDuration) {
                return false
            }
        }
        return true
    }

    /** Internal function to persist a SessionConfigs. */
    suspend fun fetchRemoteConfigs(fetchedConfigs: SessionConfigs) {
        // An IOException from the write is caught and not rethrown, so the caller sees no failure.
        try {
            dispatcher.updateData { fetchedConfigs }
        } catch (e: IOException) {
            e.toString()
        }
    }
}
