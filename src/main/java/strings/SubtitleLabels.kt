package strings

import ru.renritec.app.R

/**
 * The labels of an automatic subtitle track (written from its caller, the player settings panel): one when it is
 * the video's only kind of track, another beside tracks of other languages.
 */
object SubtitleLabels {

    class Label(val resId: Int)

    fun singleTrackLabel(): Label = Label(R.string.player_settings_subtitles_auto)

    fun multipleTracksLabel(): Label = Label(R.string.player_settings_subtitles_auto_generated)
}
