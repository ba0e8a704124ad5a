package ru.renritec.player.playoptionsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import unnamed.TimestampPatterns

@Serializable(with = PlayOptionsSerializer::class)
interface PlayOptions : Parcelable {

    val videoId: String

    @Parcelize
    @Serializable
    data class Video(
        private val id: Int,
        private val author: Author,
        val isAdult: Boolean,
        override val videoId: String,
        private val drmToken: String? = null,
        val description: String,
        private val liveStreams: LiveStreams,
        val streamType: String? = null,
        val thumbnailUrl: String,

        val title: String,
        val videoBalancer: VideoBalancer,
        val captions: List<Caption>,
        val tv: Tv? = null,
        private val hasVideo: Boolean? = null,
        private val fts: Long? = null,
        val duration: Long? = null,
        val yast: String? = null,
        val yastLiveOnline: String? = null,
        private val referer: String? = null,
        val viewer: Long? = null,
        val viewId: String? = null,
        val tags: List<Tag>? = null,
        val stats: List<VideoStat>,
        val statsApi: List<VideoStatApi>? = null,
        private val category: Category? = null,
        val viewsHistory: String? = null,
        private val remoteOriginType: String? = null,
        private val httpStatusCode: Int? = null,
        private val advert: AdSdkAdvertResponseDto? = null,
    ) : PlayOptions {

        /**
        Теперь мы сохраняем все минуты или часы * 60 в секунды и
        добавляем это значение к длине значения, заданной секундами, что дает
        общее количество секунд для конкретного таймстемпа.
         */
        val segments: Segments
            get() {
                // This runs again on every access to segments.
                val input = description
                val regex1 = TimestampPatterns.pattern
                // With no duration, no timestamp passes the length check and the result is empty.
                val duration = duration ?: 0L
                val matches: MutableList<Segment> = mutableListOf()
                val match = regex1.matcher(input)
                var min = Integer.MAX_VALUE
                while (match.find()) {
                    // A match that throws is skipped, and the remaining matches are still read.
                    try {
                        val timestamp = match.group(1)
                        timestamp?.let {
                            var mins = 0
                            var secs = 0
                            // Each colon multiplies what has been read so far by 60, so "1:02:03"
                            // gives mins = 62, secs = 3, and "12:30" gives mins = 12, secs = 30.
                            // Characters other than digits and colons are skipped.
                            for (char in it) {
                                if (char.isDigit()) {
                                    val value = char.code - 48
                                    secs = secs * 10 + value
                                } else if (char == ':') {
                                    mins = mins * 60 + secs
                                    secs = 0
                                }
                            }
                            val startSeconds = mins * 60 + secs
                            // Duration is in milliseconds and the start in seconds. Timestamps at
                            // or past the end of the video are dropped.
                            if (startSeconds * 1000 < duration) {
                                var title = match.group(4) // заголовок следующий после таймскода

                                // если такой таймстемп с ТАКИМ ЖЕ ВРЕМЕННЫМ ЗНАЧНИЕМ уже есть - удаляем и переписываем
                                // заголовок, последнее значение - правильное
                                val index = matches.indexOfFirst { it.fromPositionSec == startSeconds }
                                // A repeated start time keeps only the later title, and that
                                // segment moves to the end of the list.
                                if (index != -1) {
                                    matches.removeAt(index)
                                }
                                title = title ?: ""
                                matches.add(Segment(title.trim(), startSeconds))
                            }
                            if (startSeconds < min) {
                                min = startSeconds
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
                // Segments stay in the order they appear in the description and are not sorted by
                // time.
                return Segments(matches)
            }
    }
}
