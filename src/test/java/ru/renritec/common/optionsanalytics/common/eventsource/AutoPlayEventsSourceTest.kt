/*
 * Feeds an AutoplayManager backed by a MutableStateFlow into AutoPlayEventsSource and checks that
 * switching autoplay on comes out of the source once, as AutoPlay(true). The source's own
 * isAutoplayEnabled is read afterwards and still reports false.
 */
package ru.renritec.common.optionsanalytics.common.eventsource

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

@RunWith(RobolectricTestRunner::class)
class AutoPlayEventsSourceTest {

    @Test
    fun autoplaySwitchedOnReachesTheAnalyticsAsAnAutoPlayEvent() {
        val autoplay = MutableStateFlow(false)
        val manager = object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = autoplay
            override fun isAutoplayEnabled(): Boolean = autoplay.value
            override fun setAutoplayEnabled(isEnabled: Boolean) { autoplay.value = isEnabled }
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val source = AutoPlayEventsSource(scope, manager)
        val received = mutableListOf<SourceEvent>()
        // Collection starts before the value changes so the event is caught, and the initial false
        // value adds nothing to the received list.
        source.eventFlow.onEach { received += it }.launchIn(scope)

        autoplay.value = true
        // Draining the main looper lets any work the source posts there run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(RenritecSourceEvents.AutoPlay(true)), received)
        // The source reports false here even though the manager's value is now true.
        assertFalse(source.isAutoplayEnabled())
        scope.cancel()
    }
}
