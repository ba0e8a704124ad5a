/*
 * Parses timecodes such as "1:02:03 Intro" from a video description and turns them into chapters
 * placed on the player timeline as fractions of the duration. processChaptersAsync hands work to a
 * pool thread, where processTimecodesExtended fills an ordered per-video map of timecode to
 * seconds and text. Two passes then run at once over that map, one dropping marks that sit too
 * close together and one keeping them all. Both passes write into one shared RtChaptersInfo per
 * videoHash, and the callback receives it only after both finish.
 */
package ru.renritec.rutubecore.manager.videochapters

import android.content.Context
import io.reactivex.schedulers.Schedulers
import ru.renritec.rutubecore.R
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.math.pow

open class VideoChaptersProcessingHelper(private val appContext: Context) {

    private var info = RtChaptersInfo()

    companion object

    /**
     * Per-video map of timecode text to seconds and title. mutableMapOf keeps insertion order, and
     * processForTimelineSimple's indexes rely on that order.
     */
    private val mapOfMaps = ConcurrentHashMap<String, MutableMap<String, Pair<Long, String>>>()

    private val mapOfInfo = ConcurrentHashMap<String, RtChaptersInfo>()
    private val SECS_IN_MIN = 60.0

    private val TIME_DELTA = 10L
    private val TIME_DELTA_SECND = 150.0
    private val timelineDelta = appContext.resources.displayMetrics.density
        .let { appContext.resources.configuration.screenWidthDp * it + 0.5f }
        .let { appContext.resources.getDimension(R.dimen.player_timeline_chapter_delta) * 2.5f / it }

    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    /**
     * The callback runs on a pool thread, not on the caller's thread.
     */
    public fun processChaptersAsync(
        fullDescription: String,
        duration: Long,
        videoHash: String,
        toDO: (RtChaptersInfo) -> Unit
    ) {
        executor.execute {
            processChapters(fullDescription, duration, videoHash, toDO)
        }
    }

    /**
     * processForTimelineSimple takes from this the minimum gap in seconds between kept marks.
     * Subclasses override it, and it is not called on the ignoreDelta path only when the result is
     * unused.
     */
    protected open fun getTimeDelta(duration: Long): Float {
        throw NullPointerException()
    }


    private fun processChapters(
        fullDescription: String,
        duration: Long,
        videoHash: String,
        toDO: (RtChaptersInfo) -> Unit
    ) {
        // Calls for the same videoHash reuse one map and one info object, and each call clears
        // both before refilling them.
        val map = mapOfMaps.getOrPut(videoHash) {
            mutableMapOf()
        }
        map.clear()
        val idxs = processTimecodesExtended(fullDescription, map)
        val semaphore = CountDownLatch(2)
        val info = mapOfInfo.getOrPut(videoHash) {
            RtChaptersInfo()
        }
        info.clear()

        // Full chapter list (without delta filtering) is built in parallel
        Schedulers.newThread().scheduleDirect {
            val list = processForTimeline(
                duration, idxs.first, idxs.second, map, true
            )

            processChaptersInfo(
                videoHash,
                idxs.first, duration, list, true
            )
            semaphore.countDown()
        }
        val list = processForTimeline(duration, idxs.first, idxs.second, map)
        processChaptersInfo(videoHash, idxs.first, duration, list)
        semaphore.countDown()
        semaphore.await()

        toDO(info)
    }


    /**
     * Each colon-separated part is weighted by a power of 60, so "1:02:03" gives 3600 + 120 + 3 =
     * 3723. A null timecode gives 0. If parsing fails, the sum built so far is returned.
     */
    private fun timecodeToSeconds(timecode: String?): Long {
        var time = 0L
        if (timecode == null) return 0
        try {
            val chunks = timecode.trim().split(":")
            for (idx in chunks.indices) time += chunks[idx].toInt() *
                    (SECS_IN_MIN.pow(chunks.size - 1 - idx)).toLong()
        } catch (ex: Exception) {
        }
        return time
    }



    private fun processTimecodesExtended(
        fullDescription: String,
        map: MutableMap<String, Pair<Long, String>>
    ): Pair<Int, Int> {
        var counter = 0
        // Group 1 is h:mm:ss or m:ss, with up to three digits of minutes. Group 3 skips separators
        // that are not letters, digits, newlines or «. Group 4 takes the rest of the line as the
        // title.
        val matcher = Pattern.compile("((\\d{1,2}:)?\\d{1,3}:\\d{2})([^\\p{L}\\p{N}\\n«]*)((?-s:.)*)")
            .matcher(fullDescription)
        var preferableStartItem = Long.MAX_VALUE to -1
        var zeroIdx = -1
        while (matcher.find()) {
            try {
                val timecode = matcher.group(1) ?: continue
                val timeInSeconds = timecodeToSeconds(timecode)
                val description = matcher.group(4)
                // Only the first zero timecode is kept. A repeated timecode string overwrites the
                // title but keeps its first position in the map.
                if (timeInSeconds != 0L || zeroIdx == -1) {
                    map[timecode] = timeInSeconds to (description ?: "")
                }
                if (timeInSeconds < preferableStartItem.first) {
                    preferableStartItem = timeInSeconds to counter
                }
                if (timeInSeconds == 0L && zeroIdx == -1)
                    zeroIdx = counter
                counter++
            } catch (ex: Exception) {
            }
        }

        // Returns the match index of the first zero timecode and of the earliest timecode, or -1
        // for each when it was not found.
        return zeroIdx to preferableStartItem.second
    }


    /**
     * Keeps the entry at startIdx, then each later entry at least timeDelta after the last kept
     * one, provided it lies within duration. With times 0, 30, 35 and 120, a delta of 10 and a
     * duration of 600, it keeps 0, 30 and 120. initFirst puts a 0 mark with an empty title first.
     */
    private fun processForTimelineSimple(
        duration: Long,
        startIdx: Int,
        map: MutableMap<String, Pair<Long, String>>,
        initFirst: Boolean,
        ignoreDelta: Boolean = false
    ): List<Pair<Long, String>> {
        val list = arrayListOf<Pair<Long, String>>()
        val timeDelta = getTimeDelta(duration)

        val keys = map.keys
        var idx = 0
        var lastPosition : Pair<Long, String>? = null
        if (initFirst) {
            list.add(0L to "")
        }
        for (key in keys) {
            if (idx < startIdx) {
                idx++
                continue
            }
            if (idx == startIdx) {
                lastPosition = map[key]
                idx++
                lastPosition?.let { list.add(it) }
                continue
            }
            if (idx <= startIdx) {
                idx++
                continue
            }
            val markList = map[key]
            if (markList != null && lastPosition != null &&
                ((markList.first - lastPosition.first) >= timeDelta || ignoreDelta) &&
                markList.first <= duration && lastPosition.first <= duration
            ) {
                list.add(markList)
                idx++
                lastPosition = markList
                continue
            }
            idx++
        }

        return list
    }

    private fun processForTimeline(
        duration: Long,
        zeroIdx: Int,
        minIdx: Int,
        map: MutableMap<String, Pair<Long, String>>,
        ignoreDelta: Boolean = false
    ): List<Pair<Long, String>> {
        // With a zero timecode the list starts there. Otherwise it starts at the earliest
        // timecode, or at index 0 when nothing matched, and a synthetic 0 mark is prepended.
        return if (zeroIdx > -1) {
            processForTimelineSimple(duration, zeroIdx, map, false, ignoreDelta)
        } else if (zeroIdx == -1 && minIdx > -1) {
            processForTimelineSimple(duration, minIdx, map, true, ignoreDelta)
        } else {
            processForTimelineSimple(duration, 0, map, true, ignoreDelta)
        }
    }


    private fun processChaptersInfo(
        videoHash: String,
        zeroIdx: Int,
        duration: Long,
        playerList: List<Pair<Long, String>>,
        ignoreDelta: Boolean = false
    ): RtChaptersInfo {
        // The entry must already exist, since processChapters puts it there before either pass
        // runs.
        val info = mapOfInfo[videoHash]!!
        if (!ignoreDelta) {
            info.duration = duration
        }
        // Chapters are built only when the description had a zero timecode and there are at least
        // two positions.
        if (zeroIdx != -1 && playerList.size >= 2 && playerList.size-2>=0) {
            // Each chapter spans from its own ratio to the next one's ratio. For duration 600 and
            // marks 0, 30 and 120, that gives 0–0.05 and 0.05–0.2.
            for (idx in 0..playerList.size-2) {
                val chapterPair = playerList[idx]
                val nextChapterPair = playerList[idx + 1]
                val ratioValue = chapterPair.first / duration.toFloat()
                val ratioValue2 = nextChapterPair.first / duration.toFloat()
                if (!ignoreDelta) {
                    // A zero ratio is left out of sorted, but the last mark below is always added.
                    if (ratioValue != 0f)
                        info.sorted.add(ratioValue)
                    info.treeOfChapters.add(
                        RtVideoChapter(
                            ratioValue,
                            ratioValue2,
                            chapterPair.second,
                            chapterPair.first
                        )
                    )
                } else {
                    info.treeOfChaptersFull.add(
                        RtVideoChapter(
                            ratioValue,
                            ratioValue2,
                            chapterPair.second,
                            chapterPair.first
                        )
                    )
                }
            }
            // The last chapter always ends at 1f, the end of the timeline; for example, 0.2–1.
            val chapterPair = playerList[playerList.size - 1]
            if (!ignoreDelta) {
                val ratioValue = chapterPair.first / duration.toFloat()
                info.sorted.add(chapterPair.first / duration.toFloat())
                info.treeOfChapters.add(
                    RtVideoChapter(
                        ratioValue,
                        1f,
                        chapterPair.second,
                        chapterPair.first
                    )
                )
            } else {
                info.treeOfChaptersFull.add(
                    RtVideoChapter(
                        chapterPair.first / duration.toFloat(),
                        1f,
                        chapterPair.second,
                        chapterPair.first
                    )
                )
                // The full pass fills indexedTreeSet, while only the filtered pass sets duration,
                // sorted and treeOfChapters.
                info.indexedTreeSet.addAll(info.treeOfChaptersFull.toList())
            }
        }
        return info
    }
}
