/*
 * Feeds MicrophoneManager from a Robolectric AudioRecord source that fills each read with the
 * bytes 1 to 8. The test waits until the consumer has seen three chunks, then stops the
 * microphone. A latch joins the reading thread to the test thread, and the consumer copies each
 * chunk out of the buffer it is handed.
 */
package ru.renritec.videostreaming.microphone

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

/** The go-live microphone: prepared and started, it reads the recorder's PCM on its own thread and hands it to its consumer. */
@RunWith(RobolectricTestRunner::class)
class MicrophoneManagerTest {

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    @Test
    fun startedMicrophoneHandsTheRecordedPcmToItsConsumer() {
        // The source is global to ShadowAudioRecord, which is why tearDown calls clearSource.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Writes at the requested offset and ignores sizeInBytes, returning 8 bytes per
                // read whatever size was asked for.
                for (i in 0 until 8) audioData[offsetInBytes + i] = (i + 1).toByte()
                // Sleeping 5 ms per read keeps the reader thread from spinning while the test
                // waits.
                Thread.sleep(5)
                return 8
            }
        })
        val chunks = CopyOnWriteArrayList<ByteArray>()
        // Waiting for three chunks shows that reading repeats rather than stopping after one read.
        val received = CountDownLatch(3)
        val microphone = MicrophoneManager()
        microphone.setMicrophoneConfiguration(MicrophoneConfiguration(sampleRate = 44_100))
        microphone.setDataConsumer(object : MicrophoneDataConsumer {
            override fun onPCMData(buffer: ByteArray, offset: Int, size: Int, timeStamp: Long) {
                // Copied at once, because only the range from offset to offset + size of the
                // buffer belongs to this call.
                chunks += buffer.copyOfRange(offset, offset + size)
                received.countDown()
            }
        })

        assertTrue(microphone.prepare())
        microphone.start()
        // The 30 s bound matters only if no data arrives; three reads of 5 ms each normally pass
        // quickly.
        assertTrue("no PCM reached the consumer", received.await(30, TimeUnit.SECONDS))
        microphone.stop()

        assertEquals((1..8).map { it.toByte() }, chunks.first().toList())
        // After stop, the published state must no longer report running.
        assertFalse(microphone.state.value.isRunning)
    }
}
