/*
 * Lists the kinds of content for analytics, each tied to one string used both as its serialized
 * name and as its toString result.
 */
package ru.renritec.analytics.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentType(val paramValue: String) {
    @SerialName("article")
    ARTICLE(paramValue = "article"),

    @SerialName("video")
    VIDEO(paramValue = "video"),

    @SerialName("live")
    LIVE(paramValue = "live"),

    @SerialName("stream")
    STREAM(paramValue = "stream"),

    @SerialName("audio")
    AUDIO(paramValue = "audio"),

    @SerialName("shorts")
    SHORTS(paramValue = "shorts"),

    @SerialName("ralratix")
    RALRATIX(paramValue = "ralratix");

    companion object {
        private const val ORIGIN_SHORTS: String = "rshorts"
        private const val ORIGIN_RALRATIX: String = "ralratix"
        private const val STREAM_PUSH: String = "stream_push"

        /**
         * Checks run in a fixed priority. For example, origin "rshorts" with isAudio true gives
         * SHORTS, streamType "stream_push" with isLiveStream true gives STREAM, and all nulls give
         * VIDEO. The nullable flags count only when they are exactly true.
         */
        fun resolve(originType: String?, streamType: String?, isAudio: Boolean?, isLiveStream: Boolean?): ContentType = when {
            originType == ORIGIN_SHORTS -> SHORTS
            originType == ORIGIN_RALRATIX -> RALRATIX
            isAudio == true -> AUDIO
            streamType == STREAM_PUSH -> STREAM
            isLiveStream == true -> LIVE
            else -> VIDEO
        }
    }

    /**
     * RALRATIX counts as shorts as well as SHORTS.
     */
    val isShorts: Boolean
        get() = this == SHORTS || this == RALRATIX

    /**
     * String templates and concatenation give the parameter value, such as "live", instead of the
     * constant name LIVE.
     */
    override fun toString(): String {
        return paramValue
    }
}
