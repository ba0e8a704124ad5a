/*
 * Estimates download bitrate from timed transfer records and passes chunk start and finish events
 * to an optional listener. A transfer whose URI ends in ".ts" opens a record. Received bytes go to
 * the newest record while it is open, and the transfer end closes it. getBitrateEstimate pools the
 * records that are still open or that finished within the last 40 seconds. It updates the estimate
 * only when the pooled sample is large enough, and otherwise returns the previous value, which
 * starts at -1. clearStatistics resets both the estimate and the records.
 */
package ru.renritec.rutubeplayer.player.upstream

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Clock
import ru.renritec.rutubeapi.network.utils.Functions

@Suppress("unused")
class RtBandwidthMeter @JvmOverloads constructor(
    private val listener: RtDownloadListener?,
    private val clock: Clock = Clock.DEFAULT
) : BandwidthMeter, TransferListener {

    var lastBitrateEstimate = -1L
        private set
    private val transfers = mutableListOf<TransferStats>()

    @Synchronized
    override fun getBitrateEstimate(): Long {
        val extractActualData = transfers.toMutableList()
        // Drop records that finished more than 40 s ago; open records are always kept.
        extractActualData.removeAll { it.finishTs != null && it.finishTs!! < clock.elapsedRealtime() - ACTUAL_LOADING_DATA_PERIOD_MS }

        val totalBytes = extractActualData.sumOf { it.bytesTransferred.toDouble() }.toLong()
        // Durations are summed per record, and an open record counts up to now.
        val totalTime = extractActualData.sumOf { ((it.finishTs ?: clock.elapsedRealtime()) - it.startTs).toDouble() }.toLong()

        // When the sample is too short or too small, the last estimate is returned unchanged.
        if (totalTime > MINIMUM_SAMPLE_DURATION_MS && totalBytes > MINIMUM_SAMPLE_BYTES) {
            // Gives bits per second; for example, 262144 bytes over 2000 ms gives
            // 262144*8*1000/2000 = 1048576.
            lastBitrateEstimate = totalBytes * 8 * 1000 / totalTime
        }

        return lastBitrateEstimate
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    }

    private var lastUrl: String? = null

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (dataSpec.uri?.toString()?.endsWith(".ts") == true) {
            // Closes an unfinished previous record, so at most one record is open at a time.
            if (transfers.lastOrNull()?.isClosed == false) {
                Functions.log("RtBandwidthMeter::onTransferStart before onTransferEnd !!!")
                transfers.lastOrNull()?.finishTs = clock.elapsedRealtime()
            }

            transfers.add(TransferStats(clock.elapsedRealtime()))
        }
        lastUrl = dataSpec.uri?.toString()
        // The listener is told about every transfer start, including URIs that do not end in
        // ".ts".
        listener?.onStartBufferingChunk(lastUrl!!)
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        if (transfers.lastOrNull()?.isClosed == false) {
            transfers.last().bytesTransferred += bytesTransferred
        }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (transfers.lastOrNull()?.isClosed == false) {
            transfers.lastOrNull()?.finishTs = clock.elapsedRealtime()
        }

        // Reports the byte count of the newest record. If there is no record or no remembered URL,
        // it returns without notifying the listener.
        listener?.onFinishBufferingChunk(transfers.lastOrNull()?.bytesTransferred ?: return, lastUrl ?: return)

        // Cleared so that a second end without a new start reports nothing.
        lastUrl = null
    }

    /**
     * Event listeners are only logged, not stored, so they never receive callbacks.
     */
    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {
        Functions.log("addEventListener()")
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        Functions.log("removeEventListener()")
    }

    override fun getTransferListener(): TransferListener? {
        // Returns itself so that transfer callbacks reach this meter.
        return this
    }

    fun clearStatistics() {
        lastBitrateEstimate = -1L
        transfers.clear()
    }

    companion object {
        private const val MINIMUM_SAMPLE_DURATION_MS: Long = 100
        private const val MINIMUM_SAMPLE_BYTES: Long = 1024L * 128
        private const val ACTUAL_LOADING_DATA_PERIOD_MS: Long = 40 * 1000
    }

    private data class TransferStats(
        val startTs: Long,
        var finishTs: Long? = null,
        var bytesTransferred: Long = 0
    ) {
        val isClosed: Boolean
            get() = finishTs != null
    }
}
