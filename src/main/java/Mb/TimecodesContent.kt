// Written from its caller (the timecodes screen, TimecodesScreenKt.kt): the video's chapters as the screen lists them.
package Mb

import ru.renritec.player.playoptionsprovider.PlayOptions

/** The timecodes screen's content. */
object TimecodesContent {
    /** One chapter: its name and start ([segment]) and the video's preview image at that second. */
    data class Item(val segment: PlayOptions.Video.Segment, val thumbnailUrl: String?)
}
