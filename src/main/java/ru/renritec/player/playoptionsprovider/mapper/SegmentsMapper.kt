/*
 * Extracts chapter-like segments from a video description by scanning it for timecodes. For each
 * match, timecodeToSeconds converts the timecode and the rest of the line becomes the segment
 * title. A segment is kept only when its start, in milliseconds, is below the duration. A repeated
 * start time removes the earlier entry and appends the new one at the end.
 */
package ru.renritec.player.playoptionsprovider.mapper

import java.util.regex.Pattern
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Group 1 is the timecode (m:ss up to hh:mmm:ss), group 3 skips separator characters that are not
 * letters, digits, newlines or «, and group 4 is the rest of the line because (?-s:.) does not
 * cross line ends.
 */
@JvmField
public val TIME_PATTERN: Pattern = Pattern.compile("((\\d{1,2}:)?\\d{1,3}:\\d{2})([^\\p{L}\\p{N}\\n«]*)((?-s:.)*)")

public fun PlayOptions.Video.toSegments(): PlayOptions.Video.Segments {
    return PlayOptions.Video.Segments(
        segments = processTimecodesExtended(this.description, this.duration ?: 0L),
    )
}

public fun processTimecodesExtended(fullDescription: String, duration: Long): ArrayList<PlayOptions.Video.Segment> {
    val segments = ArrayList<PlayOptions.Video.Segment>()
    val matcher = TIME_PATTERN.matcher(fullDescription)
    var prev = Int.MAX_VALUE
    while (matcher.find()) {
        try {
            val groupsOfLine = matcher.group(1)
                ?: continue
            val fromPositionSec = timecodeToSeconds(groupsOfLine)
            var description: String?
            val segmentContainsInList = segments.indexOfFirst { it.fromPositionSec == fromPositionSec }

            // The start is converted to milliseconds for the comparison. With a missing duration
            // (0) nothing is kept. For example, "1:30 Intro" with duration 100000 gives 90000 <
            // 100000, so it is kept.
            if (fromPositionSec * 1000 < duration) {
                description = matcher.group(4)
                if (segmentContainsInList != -1) {
                    segments.removeAt(segmentContainsInList)
                }
                segments.add(PlayOptions.Video.Segment(description ?: "", fromPositionSec))
            }
            if (fromPositionSec < prev) {
                prev = fromPositionSec
            }
        } catch (e: Exception) {
            continue
        }
    }
    return segments
}

public fun timecodeToSeconds(timecode: String?): Int {
    if (timecode == null) {
        return 0
    }
    var minutes = 0
    var seconds = 0
    for (letter in timecode) {
        when {
            letter == ':' -> {
                minutes = minutes * 60 + seconds
                seconds = 0
            }

            // Each colon folds the digits read so far into the running minutes. For example,
            // "1:05:30" gives minutes 1, then 65, and the result 65*60+30=3930.
            letter.isDigit() -> seconds = seconds * 10 + letter.code - '0'.code
            else -> continue
        }
    }
    return minutes * 60 + seconds
}
