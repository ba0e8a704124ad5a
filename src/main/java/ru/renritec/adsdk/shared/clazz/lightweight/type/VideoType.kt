/*
 * Wraps a raw string naming a video kind, with regular and stream constants.
 */
package ru.renritec.adsdk.shared.clazz.lightweight.type

@JvmInline
value class VideoType(private val raw: String) {

    companion object {
        val REGULAR_VIDEO = VideoType("regular")
        val STREAM_VIDEO = VideoType("stream")
    }
}
