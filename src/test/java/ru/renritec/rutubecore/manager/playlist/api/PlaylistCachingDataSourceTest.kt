/*
 * Tests PlaylistCachingDataSource, built around a suspend fetch lambda that counts its calls.
 * onMain launches a block on Dispatchers.Main and idles the Robolectric main looper, so a block
 * that waits on nothing else has finished when it returns. Two loads must share one fetch, clear
 * must make the next load fetch again, and a throwing fetch must reach the caller without its
 * failure being cached.
 */
package ru.renritec.rutubecore.manager.playlist.api

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.rutubecore.manager.playlist.api.model.Result as PlaylistItem

/** The playlist cache: callers share one fetch, a failed fetch is retried, clear fetches again. */
@RunWith(RobolectricTestRunner::class)
class PlaylistCachingDataSourceTest {

    private fun <T> onMain(block: suspend () -> T): Deferred<T> {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        // Dispatchers.Main posts to the main looper, which Robolectric does not run on its own;
        // idle drains it so the block runs now.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun callersShareOneFetchAndClearFetchesAgain() {
        var fetches = 0
        val source = PlaylistCachingDataSource { fetches++; emptyList<PlaylistItem>() }

        val first = onMain { source.getOrLoad() }
        val second = onMain { source.getOrLoad() }
        // Both finished within their own idle, so neither was left waiting on a pending fetch.
        assertTrue(first.isCompleted && second.isCompleted)
        // One fetch for two loads: the second got the stored result.
        assertEquals(1, fetches)

        onMain { source.clear() }
        onMain { source.getOrLoad() }
        assertEquals(2, fetches)
    }

    @Test
    fun failedFetchIsThrownAndRetried() {
        var fetches = 0
        val source = PlaylistCachingDataSource {
            fetches++
            if (fetches == 1) throw IllegalStateException("offline") else emptyList<PlaylistItem>()
        }

        var failure: Throwable? = null
        // runCatching inside the block keeps the exception out of the Deferred; it is read back
        // through the captured variable.
        onMain { failure = runCatching { source.getOrLoad() }.exceptionOrNull() }
        assertTrue(failure is IllegalStateException)

        val retried = onMain { source.getOrLoad() }
        assertTrue(retried.isCompleted)
        // The second load fetched again, so the failure was not kept as a result.
        assertEquals(2, fetches)
    }
}
