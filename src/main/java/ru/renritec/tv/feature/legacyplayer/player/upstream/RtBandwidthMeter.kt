/*
 * Estimates download bitrate from transfers whose URI ends in ".ts", using ExoPlayer transfer
 * callbacks, and forwards every transfer start and end to an optional RtDownloadListener.
 * onTransferStart opens a TransferStats record, onBytesTransferred adds bytes to the latest open
 * record, and onTransferEnd closes it. getBitrateEstimate sums bytes and durations over recent
 * records and keeps the previous value when the data is too thin.
 */
package ru.renritec.tv.feature.legacyplayer.player.upstream

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Clock
import ru.renritec.rutubeapi.network.utils.Functions

class RtBandwidthMeter @JvmOverloads constructor(
        private val listener: RtDownloadListener?,
        private val clock: Clock = Clock.DEFAULT
) : BandwidthMeter, TransferListener {

    /**
     * One transfer's timing and byte count; finishTs stays null while the transfer is open.
     */
    data class TransferStats(
            val startTs: Long,
            var finishTs: Long? = null,
            var bytesTransferred: Long = 0
    ) {
        val isClosed: Boolean
            get() = finishTs != null
    }

    companion object {
        //minimum transferred bytes needed to update the estimate
        private const val MIN_MEASURABLE_CHUNK_SIZE = (1024 * 1024) / 8

        //transfers finished earlier than this are ignored
        private const val MAX_MEASURABLE_TRANSFER_MS: Long = 40000
    }

    /**
     * Grows with every ".ts" transfer; only clearStatistics empties it.
     */
    private val transfers = mutableListOf<TransferStats>()
    /**
     * Set at each transfer start and handed to the listener at the matching end.
     */
    private var lastUrl: String? = null

    /**
     * -1 means no qualifying measurement yet; a value is kept until a newer one qualifies.
     */
    var lastBitrateEstimate: Long = -1
        private set

    @Synchronized
    override fun getBitrateEstimate(): Long {

        val actualTransfers = ArrayList<TransferStats>(transfers)

        // Drops closed transfers finished over 40 s ago; open transfers are always kept.
        actualTransfers.removeAll {
            it.finishTs != null && it.finishTs!! < clock.elapsedRealtime() - MAX_MEASURABLE_TRANSFER_MS
        }

        val totalBytes = actualTransfers.map { it.bytesTransferred.toDouble() }.sum().toLong()
        // An open transfer's duration runs up to the current time.
        val totalTime = actualTransfers.map { (it.finishTs ?: clock.elapsedRealtime()) - it.startTs.toDouble() }.sum().toLong()

        // Needs over 100 ms and over 131072 bytes; e.g. 2,000,000 bytes over 4000 ms gives
        // 8*2,000,000*1000/4000 = 4,000,000 bit/s.
        if (totalTime > 100 && totalBytes > MIN_MEASURABLE_CHUNK_SIZE) {
            lastBitrateEstimate = (8 * totalBytes) * 1000 / totalTime
        }

        return lastBitrateEstimate
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (dataSpec.uri?.toString()?.endsWith(".ts") == true) {
            // Closes a still-open previous record at the current time so two records are never
            // open at once.
            if (transfers.lastOrNull()?.isClosed == false) {
                Functions.log("RtBandwidthMeter::onTransferStart before onTransferEnd !!!")
                transfers.lastOrNull()?.finishTs = clock.elapsedRealtime()
            }
            transfers.add(TransferStats(clock.elapsedRealtime()))
        }

        lastUrl = dataSpec.uri?.toString()

        // Called for every transfer, not just ".ts" ones.
        listener?.onStartBufferingChunk(lastUrl!!)
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        if (transfers.lastOrNull()?.isClosed == false) {
            transfers.lastOrNull()!!.bytesTransferred += bytesTransferred
        }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (transfers.lastOrNull()?.isClosed == false) {
            transfers.lastOrNull()?.finishTs = clock.elapsedRealtime()
        }

        // Reports the latest record's bytes; with no record or no lastUrl it returns before
        // notifying and before clearing lastUrl.
        listener?.onFinishBufferingChunk(
                transfers.lastOrNull()?.bytesTransferred ?: return,
                lastUrl ?: return
        )
        lastUrl = null
    }

    override fun getTransferListener(): TransferListener? = this

    /**
     * Registration only logs; no BandwidthMeter.EventListener is ever notified.
     */
    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {
        Functions.log("addEventListener()")
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        Functions.log("removeEventListener()")
    }

    /**
     * Resets the estimate to -1 and drops all recorded transfers.
     */
    fun clearStatistics() {
        lastBitrateEstimate = -1
        transfers.clear()
    }
}
