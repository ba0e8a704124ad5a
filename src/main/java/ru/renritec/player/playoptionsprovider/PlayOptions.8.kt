package ru.renritec.player.playoptionsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

@Serializable(PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {

    @Serializable
    @Parcelize
    class Video private constructor(
        val title: String?,
        val point: TimeStamp?,
        val sessionSettings: SessionSettings?,
        val videoUrl: String?,
        val videoBalancer: VideoBalancer?,
        val scrollingAnnounce: String?,
        val liveLowLatencyKey: String?,
        val isLiveStream: VideoLiveType,
        private val tv: Tv?,
        val region: String? = null,
        val userGuid: String? = null,
    ) : PlayOptions {

        /**
         * Public entry point. It takes a plain live flag and a profile name, and it always wraps
         * the name in a Tv, even a null one.
         */
        constructor(
            title: String?,
            point: TimeStamp?,
            sessionSettings: SessionSettings?,
            videoUrl: String?,
            videoBalancer: VideoBalancer?,
            scrollingAnnounce: String?,
            liveLowLatencyKey: String?,
            isLiveStream: Boolean,
            tvProfileName: String?,
            region: String?,
            userGuid: String?,
        ) : this(
            title,
            point,
            sessionSettings,
            videoUrl,
            videoBalancer,
            scrollingAnnounce,
            liveLowLatencyKey,
            when {
                // A true flag always maps to LiveWithDvr and false to NotLive, so this constructor
                // never produces Live.
                isLiveStream -> VideoLiveType.LiveWithDvr
                else -> VideoLiveType.NotLive
            },
            Tv(tvProfileName),
            region,
            userGuid
        )

        /**
         * This is null when tv itself is null or when its name is null.
         */
        val tvProfileName: String?
            get() = tv?.name


        @Serializable
        @Parcelize
        data class Tv(
            val name: String? = null,
        ) : Parcelable


        @Serializable
        @Parcelize
        data class VideoBalancer(
            val default: String = "",
            val m3u8: String = "",
            @SerialName("m3u8_m4s")
            val m3u8m4s: String = ""
        ) : Parcelable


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

}
