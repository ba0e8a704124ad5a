/*
 * Checks that AnniversaryStatusReceiver, on a date-change broadcast, reads the source's status at
 * that moment and sends it into the channel wrapped by StatusProducerChannel.
 */
package ru.renritec.app.manager.anniversary

import android.content.Intent
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AnniversaryStatusSource
import unnamed.StatusProducerChannel

@RunWith(RobolectricTestRunner::class)
class AnniversaryStatusReceiverTest {

    @Test
    fun dateChangeSendsTheStatusReadAtThatMoment() {
        // Starts false and is captured by the source, so changing it later changes what the source
        // reports.
        var status: Boolean? = false
        val source = object : AnniversaryStatusSource {
            override fun currentStatus(): Boolean? = status
        }
        // An unlimited buffer lets the sent value wait in the channel until tryReceive takes it.
        val channel = Channel<Boolean?>(Channel.UNLIMITED)
        val receiver = AnniversaryStatusReceiver(StatusProducerChannel(channel), source)
        val context = RuntimeEnvironment.getApplication()

        // Set after the receiver is built and before the broadcast, so receiving true shows the
        // status is read on receive.
        status = true
        receiver.onReceive(context, Intent(Intent.ACTION_DATE_CHANGED))
        // tryReceive does not suspend; getOrNull gives null if nothing was sent.
        assertEquals(true, channel.tryReceive().getOrNull())
    }
}
