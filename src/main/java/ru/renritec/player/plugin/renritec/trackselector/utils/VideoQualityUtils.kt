/*
 * Converts a VideoQuality to and from an Android Bundle. toBundle writes the keys held in
 * BundleArgument. fromBundle reads them back and returns either VideoQuality.AUTO or a private
 * read-only VideoQuality built from the bundle's values.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import android.os.Bundle
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

internal fun VideoQuality.toBundle(): Bundle {
    val isAuto = isAuto
    val is60Fps = is60Fps
    val bitrate = bitrate
    val width = widthPixel
    val height = heightPixel
    return if (isAuto) {
        // Auto quality carries no other data, so only the flag is stored, and the capacity hint of
        // 1 matches that single key.
        Bundle(1).apply {
            putBoolean(BundleArgument.AUTO, true)
        }
    } else {
        Bundle().apply {
            putBoolean(BundleArgument.AUTO, false)
            putBoolean(BundleArgument.IS_60_FPS, is60Fps)
            putInt(BundleArgument.BITRATE, bitrate)
            // A null dimension is left out rather than stored, so it reads back as -1; for
            // example, a null width round-trips to -1.
            width?.let { putInt(BundleArgument.WIDTH_PIXEL, it) }
            height?.let { putInt(BundleArgument.HEIGHT_PIXEL, it) }
        }
    }
}

internal fun Bundle.fromBundle(): VideoQuality {
    // A bundle without the auto key reads as false and is decoded as a fixed quality with default
    // fields: no 60 fps, bitrate 0, and -1 for both dimensions.
    val isAuto = getBoolean(BundleArgument.AUTO)
    return if (isAuto) {
        VideoQuality.AUTO
    } else {
        VideoQualityFromBundle(this)
    }
}

private class VideoQualityFromBundle(
    bundle: Bundle,
) : VideoQuality {

    override val isAuto: Boolean = false

    override val is60Fps: Boolean = bundle.getBoolean(BundleArgument.IS_60_FPS, false)

    override val bitrate: Int = bundle.getInt(BundleArgument.BITRATE, 0)

    override val widthPixel: Int = bundle.getInt(BundleArgument.WIDTH_PIXEL, -1)

    override val heightPixel: Int = bundle.getInt(BundleArgument.HEIGHT_PIXEL, -1)

    override val type: PlayerTrack.Type
        get() = PlayerTrack.Type.Video

    /**
     * Because isAuto is fixed to false here, every quality decoded this way reports itself as
     * overridden.
     */
    override val isOverridden: Boolean
        get() = !isAuto
}

private object BundleArgument {
    const val AUTO = "auto"
    const val HEIGHT_PIXEL = "height"
    const val WIDTH_PIXEL = "width"
    const val BITRATE = "bitrate"
    const val IS_60_FPS = "is_60_fps"
}
