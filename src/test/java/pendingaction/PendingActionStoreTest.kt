/*
 * Checks when createPendingActionStore hands out an action. The collector runs on an Unconfined
 * dispatcher, so it reacts as soon as a value is emitted, and yield gives it a turn before each
 * check.
 */
package pendingaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The held action is handed out once the screen is ready, only once, and a null drops it. */
@RunWith(RobolectricTestRunner::class)
class PendingActionStoreTest {

    @Test
    fun actionIsHeldUntilReadyAndHandedOutOnce() = runBlocking {
        val store = createPendingActionStore("initial")
        val received = mutableListOf<String>()
        val job = launch(Dispatchers.Unconfined) { store.actions().collect { received += it } }

        store.setAction(null)
        store.setAction("devices")
        yield()
        // Nothing arrives while the store is not ready.
        assertEquals(emptyList<String>(), received)

        store.setReady(true)
        yield()
        store.setReady(false)
        // Turning ready off and on again does not hand out the same action a second time.
        store.setReady(true)
        yield()
        assertEquals(listOf("devices"), received)
        job.cancel()
    }
}
