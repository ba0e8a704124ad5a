/*
 * Parses timecodes out of a video description and turns them into chapter data for the player
 * timeline. processChapters collects timecode and title pairs into a per-video map, then builds
 * two marker lists from it in parallel: one keeps every usable timecode, the other drops markers
 * closer together than a fiftieth of the duration. Both passes fill the same per-video
 * RtChaptersInfo, which is cleared on each call and handed to the callback once both finish.
 */
package ru.renritec.app.manager.videochapters

import android.content.Context
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.math.pow
import ru.renritec.app.R
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

class TvVideoChaptersProcessingHelper(private val appContext: Context) {

    /**
     * Per video hash, timecode text mapped to (seconds, title) in first-insertion order; the
     * timeline passes walk it by position.
     */
    private val mapOfMaps: MutableMap<String, MutableMap<String, Pair<Long, String>>> = ConcurrentHashMap()
    private val mapOfInfo: MutableMap<String, RtChaptersInfo> = ConcurrentHashMap()
    private val executor = Executors.newFixedThreadPool(4)
    private val timelineDelta =
            appContext.resources.getDimension(R.dimen.player_timeline_chapter_delta) * 2.5f / (appContext.resources.configuration.screenWidthDp * appContext.resources.displayMetrics.density + 0.5f)

    fun processChaptersAsync(fullDescription: String, duration: Long, videoHash: String, toDO: ((RtChaptersInfo) -> Unit)) {
        executor.execute {
            processChapters(fullDescription, duration, videoHash, toDO)
        }
    }

    fun processChapters(fullDescription: String, duration: Long, videoHash: String, toDO: ((RtChaptersInfo) -> Unit)) {
        val map = mapOfMaps.getOrPut(videoHash) { mutableMapOf() }
        map.clear()
        val zeroMinIndex = processTimecodesExtended(fullDescription, map)
        // One count comes from the pass on the new thread and one from the pass on the calling
        // thread, so the callback runs only after both have filled info.
        val latch = CountDownLatch(2)
        val info = mapOfInfo.getOrPut(videoHash) { RtChaptersInfo() }
        info.clear()
        // load timecode-description directly from description without delta
        val scheduleWorker = Schedulers.newThread()
        scheduleWorker.scheduleDirect {
            val playerList = processForTimeline(duration, zeroMinIndex.first, zeroMinIndex.second, map, ignoreDelta = true)
            processChaptersInfo(videoHash, zeroMinIndex.first, duration, playerList, ignoreDelta = true)
            latch.countDown()
        }
        // processing timecodes for timeLine with delta
        val playerList = processForTimeline(duration, zeroMinIndex.first, zeroMinIndex.second, map)
        processChaptersInfo(videoHash, zeroMinIndex.first, duration, playerList)
        latch.countDown()
        latch.await()
        toDO(info)
    }

    fun processTimecodesExtended(fullDescription: String, map: MutableMap<String, Pair<Long, String>>): Pair<Int, Int> {
        // Group 1 is the timecode (optional hours, 1-3 digit minutes, two-digit seconds), group 3
        // the run of separators that are not letters or digits, and group 4 the rest of the line
        // as the title; "01:30 - Intro" gives 90 s and "Intro".
        val timecodePattern = Pattern.compile("((\\d{1,2}:)?\\d{1,3}:\\d{2})([^\\p{L}\\p{N}\\n«]*)((?-s:.)*)")
        val matcher = timecodePattern.matcher(fullDescription)
        var zeroIndex = -1
        var minIndex = -1
        var minValue: Long = Long.MAX_VALUE
        var index = 0
        while (matcher.find()) {
            try {
                val time = matcher.group(1)
                val videoChapterTitle = matcher.group(4) ?: ""
                if (time == null) {
                    continue
                }
                val sec = timecodeToSeconds(time)
                // Only the first 0-second timecode is stored; a repeated timecode string
                // overwrites its title but keeps its original position.
                if (sec != 0L || zeroIndex == -1) {
                    map[time] = Pair(sec, videoChapterTitle)
                }
                if (sec < minValue) {
                    minValue = sec
                    minIndex = index
                }
                if (sec == 0L && zeroIndex == -1) {
                    zeroIndex = index
                }
                index++
            } catch (_: Exception) {
            }
        }
        // Returns (position of the first zero timecode, position of the smallest timecode),
        // counted over matches; either is -1 when nothing qualified.
        return Pair(zeroIndex, minIndex)
    }

    fun processForTimeline(duration: Long, zeroIndex: Int, minIndex: Int, map: MutableMap<String, Pair<Long, String>>, ignoreDelta: Boolean = false): MutableList<Pair<Long, String>> {
        // With a zero timecode the list starts there; otherwise it starts at the smallest timecode
        // behind a synthetic (0, "") entry, and with no matches it holds only that entry.
        return when {
            zeroIndex > -1 -> {
                processForTimelineSimple(duration, zeroIndex, map, false, ignoreDelta)
            }
            zeroIndex == -1 && minIndex > -1 -> {
                processForTimelineSimple(duration, minIndex, map, true, ignoreDelta)
            }
            else -> {
                processForTimelineSimple(duration, 0, map, true, ignoreDelta)
            }
        }
    }

    fun processForTimelineSimple(duration: Long, index: Int, map: MutableMap<String, Pair<Long, String>>, flag: Boolean, ignoreDelta: Boolean): MutableList<Pair<Long, String>> {
        val playerList = mutableListOf<Pair<Long, String>>()
        val timeDelta = getTimeDelta(duration)
        var i = 0
        var prevPair: Pair<Long, String>? = null
        if (flag) playerList.add(Pair(0L, ""))
        for (entry in map.keys) {
            if (i >= index) {
                if (i == index) {
                    prevPair = map[entry]
                    prevPair?.let {
                        playerList.add(it)
                    }
                } else if (i > index) {
                    val item = map[entry]
                    // An entry is kept only if it lies at least timeDelta after the last kept one
                    // (or ignoreDelta is set) and both lie within duration. With duration 600 the
                    // delta is 12, so timecodes 0, 5, 30 keep 0 and 30.
                    if (item != null && prevPair != null && ((item.first - prevPair.first >= timeDelta) || ignoreDelta)) {
                        if (item.first <= duration && prevPair.first <= duration) {
                            playerList.add(item)
                            prevPair = item
                        }
                    }
                }
            }
            i++
        }
        return playerList
    }

    fun processChaptersInfo(videoHash: String, zeroIndex: Int, duration: Long, playerList: MutableList<Pair<Long, String>>, ignoreDelta: Boolean = false) {
        mapOfInfo[videoHash]?.let { info ->
            if (!ignoreDelta) {
                info.duration = duration
            }
            // Chapters are built only when a zero timecode exists and at least two markers remain.
            // Each marker spans from its fraction of duration to the next marker's, and the last
            // one ends at 1. With duration 600 and markers 0, 150, 450 the spans are 0-0.25,
            // 0.25-0.75 and 0.75-1, and sorted gets 0.25 and 0.75.
            if (zeroIndex != -1 && playerList.size >= 2 && playerList.size >= 2) {
                for (i in 0..playerList.size - 2) {
                    val start = playerList[i]
                    val end = playerList[i + 1]
                    val startPositionFracture = start.first.toFloat() / duration
                    val endPositionFracture = end.first.toFloat() / duration
                    if (!ignoreDelta) {
                        if (startPositionFracture != 0.0f) {
                            info.sorted.add(startPositionFracture)
                        }
                        info.treeOfChapters.add(RtVideoChapter(startPositionFracture, endPositionFracture, start.second, start.first))
                    } else {
                        info.treeOfChaptersFull.add(RtVideoChapter(startPositionFracture, endPositionFracture, start.second, start.first))
                    }
                }
                val lastPair = playerList[playerList.size - 1]
                if (!ignoreDelta) {
                    info.sorted.add((lastPair.first.toFloat()) / duration)
                    info.treeOfChapters.add(RtVideoChapter(lastPair.first.toFloat() / duration, 1f, lastPair.second, lastPair.first))
                } else {
                    info.treeOfChaptersFull.add(RtVideoChapter(lastPair.first.toFloat() / duration, 1f, lastPair.second, lastPair.first))
                    info.indexedTreeSet.addAll(info.treeOfChaptersFull.toList())
                }
            }
        }
    }

    fun timecodeToSeconds(timecode: String?): Long {
        if (timecode == null) return 0
        // on a malformed part, the seconds summed so far are returned
        var seconds: Long = 0
        try {
            val parts = timecode.trim().split(":")
            for (i in parts.indices) {
                // Base-60 positional sum: "1:02:03" is 1*3600 + 2*60 + 3 = 3723.
                seconds += parts[i].toInt() * 60.0.pow((parts.size - 1 - i).toDouble()).toLong()
            }
        } catch (_: Exception) {
        }
        return seconds
    }

    /**
     * The minimum marker gap is 2% of the duration.
     */
    fun getTimeDelta(duration: Long): Float = duration.toFloat() / 50

    companion object
}
