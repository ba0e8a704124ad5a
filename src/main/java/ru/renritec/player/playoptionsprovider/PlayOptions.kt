/*
 * Models the play-options result for one video as a sealed set of outcomes: a failure with an
 * optional HTTP status, a stub screen that explains why playback is blocked, or a playable video
 * with its streams, captions, stats and advert. The interface decodes through
 * PlayOptionsSerializer, and each case gives its JSON field names with kotlinx.serialization
 * annotations. Each case is also Parcelable, so it can be passed between Android components. Stub
 * works out its title, subtitle, video id and block reason in property initializers from
 * detailType, name, id and the first language, and marks them transient and ignored on parcel, so
 * they are rebuilt from the stored fields after decoding or unparcelling. Video works out its live
 * type, origin and chapter segments on every access, and several nested types write and read
 * parcels by hand, so the field order in writeToParcel and createFromParcel must stay the same.
 */
package ru.renritec.player.playoptionsprovider

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.playoptionsprovider.mapper.TIME_PATTERN

/**
 * The stub type as some callers name it; the same constants as [StreamBlockReason].
 */
typealias StubType = StreamBlockReason

/**
 * @property videoId идентификатор видео, к которому относятся эти данные.
 */
@Serializable(PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {

    /**
     * @property httpStatusCode http-статус код, если в рамках сетевого запроса он был обнаружен.
     */
    val httpStatusCode: Int?

    /**
     * @property videoId идентификатор видео, сформировавшего ошибку.
     */
    val videoId: String

    /**
     * Ошибка получения данных о видео.
     */
    @Serializable
    @Parcelize
    data class Failed(
        @SerialName("failed_video_id")
        override val videoId: String,

        @SerialName("http_status_code")
        override val httpStatusCode: Int? = null,
    ) : PlayOptions, Parcelable


    /**
     * Заглушка плеера, описывающая причину, по которой видео не воспроизводится (см. [type]).
     */
    @Serializable
    @Parcelize
    data class Stub(
        /**
         * id объекта
         *
         * При id == [STREAM_ENDED_ID] тип заглушки - [StreamBlockReason.StreamEnded].
         */
        @SerialName("id")
        val id: Long? = null,

        /**
         * Название причины заглушки, по нему определяется [type].
         */
        @SerialName("name")
        val name: String? = null,

        /**
         * Причина "заставки" видеоплеера
         */
        @SerialName("detail_type")
        val detailType: String? = null,

        @SerialName("image")
        val image: String? = null,

        @SerialName("url")
        val url: String? = null,

        /**
         * Тексты заставки; используется первый элемент ([firstLanguage]).
         */
        @SerialName("languages")
        val languages: List<OptionsLanguage>? = null,

        @SerialName("product_codes")
        val productCodes: List<String>? = null,

        @SerialName("failed_video_id")
        val failedVideoId: String? = null,

        @SerialName("http_status_code")
        override val httpStatusCode: Int? = null,
    ) : PlayOptions, Parcelable {

        /**
         * One localized set of stub texts. The stub reads only the first entry: it takes title for
         * its title, and takes either subtitle or description for its subtitle depending on
         * detailType. Any field missing from the input stays null.
         */
        @Parcelize
        @Serializable
        data class OptionsLanguage(
            val lang: String? = null,
            val title: String? = null,
            val subtitle: String? = null,
            val description: String? = null,
            @SerialName("url_title")
            val urlTitle: String? = null
        ) : Parcelable


        /**
         * Первый попавшийся язык из [languages]
         */
        @IgnoredOnParcel
        @Transient
        val firstLanguage: OptionsLanguage? = languages?.firstOrNull()

        /**
         * Первый код продукта из [productCodes]
         */
        @IgnoredOnParcel
        @Transient
        val firstProductCode: String? = productCodes?.firstOrNull()

        /**
         * Отображаемое название заставки плеера
         *
         * Для [NO_SUBSCRIPTION_NAME] - заголовок первого языка, если у него заполнены заголовок и подзаголовок,
         * иначе - заголовок первого языка или пустая строка.
         */
        @IgnoredOnParcel
        @Transient
        val title: String = if (detailType == NO_SUBSCRIPTION_NAME) {
            // для подписки - только тот язык, у которого заполнены заголовок и подзаголовок
            firstLanguage
                ?.takeIf { !it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() }
                ?.title
                .orEmpty()
        } else {
            // для остальных - заголовок первого языка или пустая строка
            firstLanguage?.title.orEmpty()
        }

        /**
         * id видео - поле [failedVideoId] или пустая строка
         */
        @IgnoredOnParcel
        @Transient
        override val videoId: String = failedVideoId.orEmpty()

        /**
         * Подзаголовок заставки плеера
         *
         * Для [NO_SUBSCRIPTION_NAME] - подзаголовок первого языка, если у него заполнены заголовок и подзаголовок,
         * иначе - описание первого языка или пустая строка.
         */
        @IgnoredOnParcel
        @Transient
        val subtitle: String = if (detailType == NO_SUBSCRIPTION_NAME) {
            // для подписки - только тот язык, у которого заполнены заголовок и подзаголовок
            firstLanguage
                ?.takeIf { !it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() }
                ?.subtitle
                .orEmpty()
        } else {
            // для остальных - описание первого языка или пустая строка
            firstLanguage?.description.orEmpty()
        }

        /**
         * Тип, который показывает, какая заставка будет отображаться
         */
        @IgnoredOnParcel
        @Transient
        val type: StreamBlockReason = when {
            // Branches are tried from top to bottom and the first true one wins, so the detailType
            // checks for subscriptions come before any name or id check. Example: detailType
            // "common_subscription" with productCodes ["", "p1"] gives NoSubscription, because
            // only the first code is checked and it is blank.
            detailType == NO_SUBSCRIPTION_NAME && !firstProductCode.isNullOrBlank() -> {
                StreamBlockReason.PaidSubscriptionContent
            }

            // Reached for the subscription detail type when productCodes is null or empty, or its
            // first code is blank.
            detailType == NO_SUBSCRIPTION_NAME -> {
                StreamBlockReason.NoSubscription
            }

            // The name checks compare whole strings exactly, case included, so a name with
            // different casing or extra whitespace falls through to later branches.
            name == VIDEO_NOT_FOUND_NAME -> {
                StreamBlockReason.VideoNotFound
            }

            name == AGE_RESTRICTION_NAME -> {
                StreamBlockReason.AgeRestriction
            }

            // A name of stream_access_fail maps to UserBlock.
            name == STREAM_ACCESS_FAIL_NAME -> {
                StreamBlockReason.UserBlock
            }

            // Either the name or the id alone is enough, but only if no earlier branch matched.
            // For example, a name of age_restrictions_18 with id 289 still gives AgeRestriction.
            name == STREAM_ENDED_NAME || id == STREAM_ENDED_ID -> {
                StreamBlockReason.StreamEnded
            }

            // The timer cases look only at the first language's description, using a
            // case-sensitive contains. A text like "Starts in {{tillstart}}" matches here, and a
            // description holding both markers gives TimerByTillStart because this branch comes
            // first.
            firstLanguage?.description?.contains(DESCRIPTION_TILL_START_MENTION) == true -> {
                StreamBlockReason.TimerByTillStart
            }

            // Reached only when the description lacks tillstart. A null first language or a null
            // description skips both timer branches.
            firstLanguage?.description?.contains(DESCRIPTION_START_DATE_MENTION) == true -> {
                StreamBlockReason.TimerByStartDate
            }

            else -> {
                // Also the result for a stub whose fields are all null.
                StreamBlockReason.Unknown
            }
        }

        /**
         * Возвращает описание тайм-блока без триггеров {{tillstart}} и {{startdate}},
         * а если описания нет - заголовок первого языка
         */
        fun getCleansedTimerBlockTitle(): String =
            firstLanguage
                ?.description
                ?.replace("{{tillstart}}", "", ignoreCase = true)
                ?.replace("{{startdate}}", "", ignoreCase = true)
                ?: firstLanguage?.title.orEmpty()

        /**
         * Values matched against detailType, name and id by the type, title and subtitle
         * initializers. NO_SUBSCRIPTION_NAME and PAID_SUBSCRIPTION_DETAIL hold the same string as
         * PlayOptions.TYPE_COMMON_SUBSCRIPTION.
         */
        companion object {

            /**
             * Значение [detailType] для контента по подписке
             */
            internal const val NO_SUBSCRIPTION_NAME = "common_subscription"

            /**
             * Значение [detailType] для платной подписки
             */
            const val PAID_SUBSCRIPTION_DETAIL = "common_subscription"

            /**
             * Значение [name] для возрастной блокировки
             */
            internal const val AGE_RESTRICTION_NAME = "age_restrictions_18"

            /**
             * Значение [name] для блокировки доступа
             */
            internal const val STREAM_ACCESS_FAIL_NAME = "stream_access_fail"

            /**
             * Значение [name] для несуществующего видео
             */
            internal const val VIDEO_NOT_FOUND_NAME = "default_does_not_exists_video"

            /**
             * Значение [name] для завершившейся трансляции
             */
            const val STREAM_ENDED_NAME = "stream_yet_finished"

            /**
             * Подстрока, которую ищем в описании языка для таймера до начала трансляции
             */
            internal const val DESCRIPTION_TILL_START_MENTION = "tillstart"

            /**
             * Подстрока, которую ищем в описании языка для таймера по дате начала трансляции
             */
            const val DESCRIPTION_START_DATE_MENTION = "startdate"

            /**
             * [id] заставки завершившейся трансляции
             */
            const val STREAM_ENDED_ID = 289L
        }
    }

    /**
     * A missing id decodes to 0, and a missing is_adult decodes to false.
     * Properties with a default may be missing from the input. The rest, including the captions
     * and stat lists, must be present or decoding fails.
     */
    @Parcelize
    @Serializable
    data class Video(
        val id: Int,
        val author: Author,
        @SerialName("is_adult")
        val isAdult: Boolean,
        @SerialName("video_id")
        override val videoId: String,
        @SerialName("drm_token")
        val drmToken: String? = null,
        val description: String,
        @SerialName("live_streams")
        val liveStreams: LiveStreams,
        @SerialName("stream_type")
        val streamType: String? = null,
        @SerialName("thumbnail_url")
        val thumbnailUrl: String,
        val title: String,
        @SerialName("video_balancer")
        val videoBalancer: VideoBalancer,
        val captions: List<Caption>,
        val tv: Tv? = null,
        @SerialName("has_video")
        val hasVideo: Boolean? = null,
        val fts: Long? = null,
        val duration: Long? = null,
        val yast: String? = null,
        @SerialName("yast_live_online")
        val yastLiveOnline: String? = null,
        val referer: String? = null,
        val viewer: Long? = null,
        @SerialName("view_id")
        val viewId: String? = null,
        val tags: List<Tag>? = null,
        val stats: List<VideoStat>,
        @SerialName("stats_api")
        val statsApi: List<VideoStatApi>? = null,
        val category: Category? = null,
        @SerialName("views_history")
        val viewsHistory: String? = null,
        @SerialName("remote_origin_type")
        val remoteOriginType: String? = null,
        @SerialName("http_status_code")
        override val httpStatusCode: Int? = null,
        /**
         * Реклама с бэкенда
         */
        val advert: AdSdkAdvertResponseDto? = null,
    ) : PlayOptions {
        // Worked out again on every access. Any non-null streamType counts as live here, whatever
        // its text, unlike isLive() in the companion, which needs the exact value "live".
        val liveType: VideoLiveType
            get() {
                if (streamType != null) {
                    val liveStreamInfo = liveStreams.hls.firstOrNull()
                    // DVR support is read only from the first HLS entry; a
                    // null result falls back to plain Live rather than failing.
                    return if (liveStreamInfo != null && liveStreamInfo.isDvr) {
                        VideoLiveType.LiveWithDvr
                    } else {
                        VideoLiveType.Live
                    }
                }
                // Reached only when streamType is null. The hls entries are not looked at then, so
                // a DVR entry alone does not make the video live.
                return VideoLiveType.NotLive
            }

        // Maps the raw remote origin string to a known origin, or wraps it when unrecognised.
        val originType: OriginType
            get() = OriginType.fromRemoteOriginType(remoteOriginType)

        // Null when the video has no tv block or that block has no name.
        val tvProfileName: String?
            get() = tv?.name

        /**
        Теперь мы сохраняем все минуты или часы * 60 в секунды и
        добавляем это значение к длине значения, заданной секундами, что дает
        общее количество секунд для конкретного таймстемпа.
         */
        val segments: Segments
            get() {
                // Parsed again from description and duration on every access. Nothing is cached,
                // so each read runs the regex over the whole description.
                val input = description
                val regex1 = TIME_PATTERN
                // The limit check multiplies start seconds by 1000, so duration is taken in
                // milliseconds. When duration is null the limit is 0, no timestamp passes, and the
                // result is an empty list.
                val duration = duration ?: 0L
                val matches: MutableList<Segment> = mutableListOf()
                val match = regex1.matcher(input)
                var min = Integer.MAX_VALUE
                // Each regex match is one candidate chapter: group 1 holds the timestamp text and
                // group 4 holds the title that follows it.
                while (match.find()) {
                    // An exception while handling one match drops only that match, and the loop
                    // goes on with the next one.
                    try {
                        val timestamp = match.group(1)
                        timestamp?.let {
                            var mins = 0
                            var secs = 0
                            // Digits build up the current field, and each colon folds that field
                            // into a running minute count, so the last field is seconds and
                            // earlier fields are minutes or hours. Example: "1:02:03" gives mins 1
                            // after the first colon and 62 after the second, then secs 3, so
                            // startSeconds = 62*60+3 = 3723. Characters other than digits and
                            // colons are skipped.
                            for (char in it) {
                                if (char.isDigit()) {
                                    // For an ASCII digit this gives its numeric value; for
                                    // example, '7' has code 55 and gives 7.
                                    val value = char.code - 48
                                    secs = secs * 10 + value
                                } else if (char == ':') {
                                    mins = mins * 60 + secs
                                    secs = 0
                                }
                            }
                            // With no colon, mins stays 0 and the whole number counts as seconds,
                            // so "95" gives 95.
                            val startSeconds = mins * 60 + secs
                            // Only timestamps strictly before the end are kept: with a duration of
                            // 600000, a start of 600 seconds is dropped and a start of 599 is
                            // kept.
                            if (startSeconds * 1000 < duration) {
                                var title = match.group(4) // заголовок следующий после таймскода

                                // если такой таймстемп с ТАКИМ ЖЕ ВРЕМЕННЫМ ЗНАЧНИЕМ уже есть - удаляем и переписываем
                                // заголовок, последнее значение - правильное
                                val index = matches.indexOfFirst { it.fromPositionSec == startSeconds }
                                // A repeated start time replaces the earlier entry, and the new
                                // entry goes to the end. The list therefore keeps the order in
                                // which entries were last added and is not sorted by time.
                                if (index != -1) {
                                    matches.removeAt(index)
                                }
                                // A missing title group becomes an empty name, and whitespace
                                // around the title is trimmed.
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
                // Entries come in match order, except that replaced duplicates move to the end,
                // and the list may be empty.
                return Segments(matches)
            }

        /**
         * Info about streams
         */
        @Serializable
        data class LiveStreamInfo(
            @SerialName("url")
            val url: String,
            @SerialName("is_dvr")
            val isDvr: Boolean,
            @SerialName("is_audio")
            val isAudio: Boolean,
            @SerialName("is_video")
            val isVideo: Boolean,
        ) : Parcelable {
            /**
             * Parcel layout written by hand: the url string, then isDvr, isAudio and isVideo as 1
             * or 0 ints. createFromParcel reads them in the same order, so a new field must go in
             * at the same position on both sides.
             */
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
                dest.writeInt(if (isDvr) 1 else 0)
                dest.writeInt(if (isAudio) 1 else 0)
                dest.writeInt(if (isVideo) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LiveStreamInfo> = object : Parcelable.Creator<LiveStreamInfo> {
                    // A null url read from the parcel becomes an empty string, which keeps the
                    // property non-null.
                    override fun createFromParcel(parcel: Parcel) = LiveStreamInfo(
                        url = parcel.readString().orEmpty(),
                        isDvr = parcel.readInt() != 0,
                        isAudio = parcel.readInt() != 0,
                        isVideo = parcel.readInt() != 0,
                    )

                    override fun newArray(size: Int): Array<LiveStreamInfo?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Live streams
         *
         * @property hls - [LiveStreamInfo]
         */
        @Serializable
        data class LiveStreams(
            @SerialName("hls")
            val hls: List<LiveStreamInfo> = emptyList()
        ) : Parcelable {
            /**
             * Layout is the entry count followed by each LiveStreamInfo in its own layout, with no
             * marker between entries.
             */
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(hls.size)
                hls.forEach { it.writeToParcel(parcel, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LiveStreams> = object : Parcelable.Creator<LiveStreams> {
                    // Reads the count first and then exactly that many entries; a count of 0 gives
                    // an empty list, the same as the serializer default.
                    override fun createFromParcel(parcel: Parcel) = LiveStreams(
                        hls = (0 until parcel.readInt()).map {
                            LiveStreamInfo.CREATOR.createFromParcel(parcel)
                        }
                    )

                    override fun newArray(size: Int): Array<LiveStreams?> = arrayOfNulls(size)
                }
            }
        }

        // One chapter built by the segments property: its trimmed title and its start in whole
        // seconds from the beginning of the video. The parcel holds the name and then the start,
        // and they are read back in that order, with a null name becoming empty.
        data class Segment(val name: String, val fromPositionSec: Int) : java.io.Serializable, Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Segment> = object : Parcelable.Creator<Segment> {
                    override fun createFromParcel(parcel: Parcel) =
                        Segment(parcel.readString().orEmpty(), parcel.readInt())

                    override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeInt(fromPositionSec)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        // Wraps the chapter list. Its parcel layout is the size followed by each Segment, the same
        // scheme as LiveStreams.
        data class Segments(
            val segments: List<Segment>
        ) : java.io.Serializable, Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Segments> =
                    object : Parcelable.Creator<Segments> {
                        // Reads the size and then that many Segments in order, so the chapter
                        // order survives the round trip.
                        override fun createFromParcel(parcel: Parcel): Segments =
                            Segments(
                                (0 until parcel.readInt()).map {
                                    Segment.CREATOR.createFromParcel(parcel)
                                }
                            )

                        override fun newArray(size: Int): Array<Segments?> =
                            arrayOfNulls(size)
                    }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(segments.size)
                segments.forEach { it.writeToParcel(parcel, flags) }
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        // Tag with an optional id and name, written to the parcel by hand so that a null id comes
        // back as null and not as 0.
        @Serializable
        data class Tag(
            @SerialName("id")
            val id: Int? = null,
            @SerialName("name")
            val name: String? = null
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A leading 0/1 marks whether the id is present
                val id = this.id
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Tag> =
                    object : Parcelable.Creator<Tag> {
                        // The presence int is read before the id because Kotlin evaluates named
                        // arguments in the order they are written. The name is read last, as it is
                        // written last in writeToParcel.
                        override fun createFromParcel(parcel: Parcel): Tag {
                            return Tag(
                                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                                name = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Tag?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        // Subtitle track whose JSON keys differ from its property names: sub_id fills id,
        // langTitle fills displayLang and code fills langCode. isAutogenerated becomes false when
        // its key is missing.
        @Parcelize
        @Serializable
        data class Caption(
            @SerialName("sub_id")
            val id: Int,
            val format: String,
            @SerialName("langTitle")
            val displayLang: String,
            val file: String,
            @SerialName("is_autogenerated")
            val isAutogenerated: Boolean = false,
            @SerialName("code")
            val langCode: String?,
        ) : Parcelable {
            /**
             * Knows only the exact lower-case formats srt and vtt. Any other value, such as "SRT",
             * gives null, and callers must handle that case.
             */
            val mimeType get() = when (format) {
                "srt" -> "application/x-subrip"
                "vtt" -> "text/vtt"
                else -> null
            }

        }

        // Every property has a default, so an empty JSON object decodes. categoryId and order
        // become 0 when missing, and the rest become null.
        @Parcelize
        @Serializable
        data class Category(
            val id: Int? = null,
            @SerialName("category_url")
            val url: String? = null,
            val name: String? = null,
            @SerialName("for_kids")
            val forKids: Boolean? = null,
            @SerialName("short_name")
            val shortName: String? = null,
            val adult: Boolean? = null,
            val category: String? = null,
            @SerialName("category_id")
            val categoryId: Long = 0L,
            val description: String? = null,
            val form: String? = null,
            val hidden: Boolean? = null,
            val order: Int = 0
        ): Parcelable

        // @JvmOverloads gives Java callers constructors that leave out the trailing defaulted
        // flags and ids. id, url, name and avatar_url have no default, so those keys must be
        // present when decoding.
        @Parcelize
        @Serializable
        data class Author @JvmOverloads constructor(
            @SerialName("id")
            val id: Int,
            @SerialName("url")
            val url: String,
            @SerialName("name")
            val name: String,
            @SerialName("avatar_url")
            val avatarUrl: String,
            val isDeleted: Boolean = false,
            val isVerified: Boolean = false,
            val isOfficial: Boolean = false,
            val privacy: String? = null,
            val vkId: Long? = null,
            val partnerId: String? = null,
            val vtb24: Long? = null,
            val isTvHeadline: Boolean = false
        ): Parcelable

        // Keeps only the name, which backs tvProfileName. Inside Video the name Tv resolves to
        // this nested class, not to PlayOptions.Tv with its schedule data.
        @Serializable
        @Parcelize
        data class Tv(
            val name: String? = null,
        ) : Parcelable

        // Each low and lowest variant is declared twice. The public property is read from the
        // camelCase key, and the hyphenated JSON key, such as rgb24-low, fills a private property,
        // so the two hold values from different keys.
        @Serializable
        @Parcelize
        data class VideoBalancer @JvmOverloads constructor(
            val default: String = "",
            val m3u8: String = "",
            @SerialName("m3u8_m4s")
            val m3u8m4s: String = "",
            val rgb24: String? = null,
            val rgb24Low: String? = null, @SerialName("rgb24-low") private val _rgb24Low: String? = null,
            val rgb24Lowest: String? = null, @SerialName("rgb24-lowest") private val _rgb24Lowest: String? = null,
            val hls24: String? = null,
            val hls24Low: String? = null, @SerialName("hls24-low") private val _hls24Low: String? = null,
            val hls24Lowest: String? = null, @SerialName("hls24-lowest") private val _hls24Lowest: String? = null,
        ) : Parcelable

        // url and rawUrl default to empty strings instead of null; every other field is nullable
        // and may be missing.
        @Serializable
        @Parcelize
        data class VideoStat(
            val body: String? = null,
            val name: String? = null,
            val start: Float? = null,
            val count: Int? = null,
            val delay: Float? = null,
            val method: String? = null,
            @SerialName("url_template")
            val urlTemplate: String? = null,
            val url: String = "",
            @SerialName("raw_url")
            val rawUrl: String = "",
            val type: String? = null
        ) : Parcelable

        // The JSON keys method_str and ev_type fill method and eventType, and source_drop_rate
        // fills sourceDropRate.
        @Serializable
        @Parcelize
        data class VideoStatApi(
            val name: String? = null,
            val start: Float? = null,
            val count: Int? = null,
            val delay: Float? = null,
            @SerialName("method_str")
            val method: String? = null,
            @SerialName("ev_type")
            val eventType: String? = null,
            @SerialName("source_drop_rate")
            val sourceDropRate: Double? = null
        ) : Parcelable

        // Result of liveType. It is parcelled as an enum constant.
        @Parcelize
        enum class VideoLiveType : Parcelable {
            // Видео на demand
            NotLive,

            // Видео, которое воспроизводится в виде стрима без доступа к записи
            Live,

            // Стрим с доступом к записи (DVR)
            LiveWithDvr,
        }
    }

    /**
     * Category with a required id and name, separate from Video.Category, whose fields all have
     * defaults.
     */
    @Parcelize
    @Serializable
    class Category(
        val id: Int,
        val name: String
    ): Parcelable

    /**
     * Every non-null property lacks a default, so its key must be present when decoding. The JSON
     * key duration maps to durationSeconds.
     */
    @Parcelize
    @Serializable
    class Tv(
        val id: Int,
        val name: String,
        @SerialName("schedule_id")
        val scheduleId: Int,
        @SerialName("start_ts")
        val startTS: Long,
        @SerialName("duration")
        val durationSeconds: Long?,
        val epg: List<Epg>,
    ) : Parcelable {

        /**
         * One schedule entry with start and end timestamps stored as longs. Here scheduleId is a
         * nullable string, while Tv.scheduleId is an Int.
         */
        @Parcelize
        @Serializable
        class Epg(
            @SerialName("id")
            val id: String,
            @SerialName("schedule_id")
            val scheduleId: String?,
            @SerialName("name")
            val name: String,
            @SerialName("start_timestamp")
            val startTimestamp: Long,
            @SerialName("end_timestamp")
            val endTimestamp: Long,
        ) : Parcelable

    }

    companion object {
        /**
         * Extension on a nullable receiver, so it can be called on null and then returns false. It
         * returns true only for a Video whose streamType is exactly "live", which is stricter than
         * liveType.
         */
        fun PlayOptions?.isLive(): Boolean =
            this is Video && streamType == "live"

        /**
         * Holds the same string as Stub.NO_SUBSCRIPTION_NAME and is public on the interface's
         * companion.
         */
        const val TYPE_COMMON_SUBSCRIPTION = "common_subscription"
    }
}
