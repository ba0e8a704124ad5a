/*
 * Builds and remembers per-video view identifiers of the form cid_timestamp_random_views, keyed by
 * video id. generate either starts a fresh state from the analytics CID or, for a rewatch, copies
 * the stored state with its view count raised by one. The result is re-inserted so that it becomes
 * the newest entry, and lastCvid renders that newest entry. Only the two most recent videos are
 * kept.
 */
package ru.renritec.player.plugin.renritec.cvid

import java.util.Collections
import kotlin.random.Random
import ru.renritec.analytics.core.data.AnalyticsCidProvider

internal class ClientViewIdImpl(
    private val cidProvider: AnalyticsCidProvider,
) : CvidProvider, CvidManager, CvidTimestampProvider {

    companion object {
        /**
         * Значения CID и cvid на видео (+ таймстемп)
         *  CID_timestamp_random4digits_numViews
         */
    }

    data class CvidState(
        val cid: String,
        val timestamp: Long,
        val randomNumber: Int,
        val viewsCount: Long
    ) {

        override fun toString(): String {
            // The stub renders as empty text, so lastCvid gives that before any video has been
            // recorded.
            if (this == STUB) return ""
            return "${cid}_${timestamp}_${randomNumber}_${viewsCount}"
        }

        companion object {
            val STUB = CvidState(
                cid = "",
                timestamp = 0,
                randomNumber = 0,
                viewsCount = 0
            )
        }
    }


    private val cvidState: MutableMap<String, CvidState> = linkedMapWithLimitedSize()

    override val lastCvid: String
        get() = (this.cvidState.entries.lastOrNull()?.value ?: CvidState.STUB).toString()

    override fun generate(
        rewatch: Boolean,
        videoId: String?,
    ) {
        if (videoId == null) return
        val newCvidState = if (rewatch) {
            updateViewsCountByVideoId(videoId = videoId)
        } else {
            generateFromCid(
                cid = cidProvider.getCid()
            )
        }
        // Removing first moves an existing key to the end of the insertion order. A plain put
        // would keep the key's old position, and lastCvid could then show another video.
        cvidState.remove(videoId)
        cvidState[videoId] = newCvidState
    }

    private fun updateViewsCountByVideoId(videoId: String): CvidState {
        val cvidState = getCvidStateByVideoId(videoId = videoId)
        return cvidState.copy(
            viewsCount = cvidState.viewsCount + 1
        )
    }

    private fun generateFromCid(cid: String): CvidState {
        // For cid "c1", time 5 and draw 4321 this renders "c1_5_4321_0", and a rewatch of the same
        // video then gives "c1_5_4321_1".
        return CvidState(
            cid = cid,
            timestamp = System.currentTimeMillis(),
            randomNumber = Random(System.currentTimeMillis()).nextInt(1000, 9999),
            viewsCount = 0
        )
    }

    private fun getCvidStateByVideoId(videoId: String): CvidState {
        return cvidState[videoId] ?: CvidState.STUB
    }

    private fun linkedMapWithLimitedSize(
        maxSize: Int = 2,
    ): MutableMap<String, CvidState> = Collections.synchronizedMap(object : LinkedHashMap<String, CvidState>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CvidState>): Boolean {
            return size > maxSize
        }
    })

}
