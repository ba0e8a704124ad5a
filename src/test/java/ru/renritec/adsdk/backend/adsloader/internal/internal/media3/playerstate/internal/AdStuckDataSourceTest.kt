package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal

import android.os.Looper
import androidx.media3.common.Player
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBus
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdStuckEvent

/**
 * The playing ad group's stall watch (AdStuckDataSource on the group's event bus, which makes the group skip the ad
 * break): a stall shorter than the break's ad timeout is let pass; a longer one is told once.
 */
@RunWith(RobolectricTestRunner::class)
class AdStuckDataSourceTest {

    private var state = Player.STATE_READY
    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    private val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, method, args ->
        when (method.name) {
            "getPlaybackState" -> state
            "addListener" -> listeners.add(args[0] as Player.Listener).let { null }
            "removeListener" -> listeners.remove(args[0] as Player.Listener).let { null }
            else -> null
        }
    } as Player

    private fun changeState(to: Int) { state = to; listeners.forEach { it.onPlaybackStateChanged(to) } }
    private fun passMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aStallLongerThanTheAdTimeoutIsToldOnce() {
        val bus = EventBus(Dispatchers.Unconfined)
        val events = CopyOnWriteArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { bus._eventBus.collect { events += it } }
        val stuck = AdStuckDataSource("test", player, bus)

        stuck.start(1_000)
        changeState(Player.STATE_BUFFERING)
        passMs(800)
        changeState(Player.STATE_READY) // the ad plays on in time
        passMs(2_000)
        assertEquals(emptyList<Any>(), events)

        changeState(Player.STATE_BUFFERING)
        passMs(1_100)
        passMs(2_000)
        assertEquals(listOf<Any>(AdStuckEvent), events)
        assertEquals(0, listeners.size) // the watch stops itself once it has told
        scope.cancel()
    }
}
