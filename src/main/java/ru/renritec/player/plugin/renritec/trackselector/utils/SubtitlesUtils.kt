/*
 * Converts Subtitles to a Bundle and back, using the keys "id", "code", "label" and "videoId". The
 * disable-track form stores only the id and the video id. Reading back fills missing entries with
 * fallback values, so a disable-track bundle comes back with the fallback code and a null label.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import android.os.Bundle
import ru.renritec.player.plugin.renritec.trackselector.domain.model.Subtitles

internal fun Subtitles.asBundle(videoId: String?): Bundle {
    val bundle = if (isSubtitlesDisableTrack) {
        Bundle(2)
            .also {
                it.putInt("id", id)
            }
    } else {
        Bundle(4)
            .also {
                it.putInt("id", id)
                it.putString("code", code)
                it.putString("label", label)
            }
    }
    bundle.putString("videoId", videoId)
    return bundle
}

/**
 * Values are read from the bundle once, when the object is created, not on each access.
 */
internal fun Bundle.toSubtitles(): Subtitles = object : Subtitles {
    override val id: Int = subtitlesId
    override val code: String = subtitlesCode
    override val label: String? = subtitlesLabel
    override val videoId: String? = this@toSubtitles.videoId
}

private val Bundle.subtitlesId: Int
    get() = getInt(
        "id",
        -12390123
    )

private val Bundle.subtitlesCode: String
    get() = getString(
        "code",
        "SUBTITLES_NONE_CODE"
    )

private val Bundle.subtitlesLabel: String?
    get() = getString("label")

private val Bundle.videoId: String?
    get() = getString("videoId")
