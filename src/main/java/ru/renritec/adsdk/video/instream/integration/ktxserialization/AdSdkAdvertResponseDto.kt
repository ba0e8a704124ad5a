/*
 * Holds a video advert response parsed from JSON by kotlinx.serialization, where every key is
 * optional and a missing key leaves its property null, and flattens the same tree into an Android
 * Parcel. Each level writes its own fields and then asks its children to write themselves. The
 * parcel is one flat sequence: the response, then the video advert, then each ad break, and inside
 * each break its repeat block and URL elements. Nullable values are preceded by a presence marker,
 * with 0 meaning absent, so anything reading the data through a CREATOR must consume fields in
 * exactly this order.
 */
package ru.renritec.adsdk.video.instream.integration.ktxserialization

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.AdBreakDto
import unnamed.AdvertResponseDto
import unnamed.IntPairWriter
import unnamed.RepeatDto
import unnamed.UrlTemplateDto
import unnamed.VideoAdvertDto

/**
 * Top-level response holding a single optional video block under the JSON key video.
 */
@Serializable
public data class AdSdkAdvertResponseDto(
    @SerialName("video")
    override val video: AdSdkVideoAdvertDto? = null
) : AdvertResponseDto, Parcelable {

    /**
     * Returns 0 to declare that the flattened data holds no special objects such as file
     * descriptors; every level below does the same.
     */
    override fun describeContents() = 0

    /**
     * Writes a single 0 when there is no video. Otherwise it writes 1 followed by the video's
     * fields inline, with no type tag, so the reader must already know the nested type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (video == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        video.writeToParcel(parcel, flags)
    }

    /**
     * Video advert settings. The two watch-time flags are three-state, because null, false and
     * true are all written differently.
     */
    @Serializable
    data class AdSdkVideoAdvertDto(
        @SerialName("rule_id")
        override val ruleId: Int? = null,

        @SerialName("midroll_watch_time")
        override val midrollWatchTime: Boolean? = null,

        @SerialName("pause_watch_time")
        override val pauseWatchTime: Boolean? = null,

        @SerialName("postroll_window")
        override val postrollWindowSec: Int? = null,

        @SerialName("ad_breaks")
        override val adBreaks: List<AdSdkAdBreakDto>? = null,
    ) : VideoAdvertDto, Parcelable {

        override fun describeContents() = 0

        /**
         * Fields are written in declaration order, and that order is the parcel layout: reordering
         * or inserting a field shifts everything a reader expects after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ruleId == null) {
                parcel.writeInt(0)
            } else {
                // A present int is handed to IntPairWriter together with the marker 1, while an
                // absent one writes only 0.
                IntPairWriter.writeIntPair(parcel, 1, ruleId)
            }

            if (midrollWatchTime == null) {
                parcel.writeInt(0)
            } else {
                // A present flag takes two ints: marker 1, then 1 for true or 0 for false. For
                // example, false writes 1, 0, while null writes just 0.
                parcel.writeInt(1)
                parcel.writeInt(if (midrollWatchTime) 1 else 0)
            }

            if (pauseWatchTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (pauseWatchTime) 1 else 0)
            }

            if (postrollWindowSec == null) {
                parcel.writeInt(0)
            } else {
                IntPairWriter.writeIntPair(parcel, 1, postrollWindowSec)
            }

            // This is the last field, so the early return after marker 0 only ends the method and
            // skips nothing else.
            if (adBreaks == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            // The list is length-prefixed: three breaks write 1, 3, then each break's fields in
            // list order. An empty list writes 1, 0, which differs from the single 0 written for
            // null.
            parcel.writeInt(adBreaks.size)
            adBreaks.forEach { it.writeToParcel(parcel, flags) }
        }

        /**
         * One ad break: its one-off and repeated start times, its float timeouts in seconds and
         * its list of URL templates.
         */
        @Serializable
        data class AdSdkAdBreakDto(
            @SerialName("name")
            override val name: String? = null,

            @SerialName("type")
            override val type: Int? = null,

            @SerialName("show_count")
            override val showCount: Int? = null,

            @SerialName("one_time_starts")
            override val oneTimeStartsSec: List<Int>? = null,

            @SerialName("repeat")
            override val repeat: AdSdkRepeatDto? = null,

            @SerialName("xmltimeout")
            override val xmlTimeoutSec: Float? = null,

            @SerialName("adtimeout")
            override val adTimeoutSec: Float? = null,

            @SerialName("url_templates")
            override val urlWaterfall: List<AdSdkUrlElementDto>? = null,
        ) : AdBreakDto, Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Parcel.writeString accepts null by itself, so name, unlike the other fields,
                // gets no separate presence marker.
                parcel.writeString(name)

                if (type == null) {
                    parcel.writeInt(0)
                } else {
                    IntPairWriter.writeIntPair(parcel, 1, type)
                }

                if (showCount == null) {
                    parcel.writeInt(0)
                } else {
                    IntPairWriter.writeIntPair(parcel, 1, showCount)
                }

                if (oneTimeStartsSec == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(oneTimeStartsSec.size)
                    // For oneTimeStartsSec = [10, 20], this block emits 1, 2, 10, 20.
                    oneTimeStartsSec.forEach { parcel.writeInt(it) }
                }

                if (repeat == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The repeat block is written inline after its marker, so its fields sit
                    // between the start list and the timeouts.
                    repeat.writeToParcel(parcel, flags)
                }

                if (xmlTimeoutSec == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Timeouts are stored as floats, so the matching read here must be a float
                    // read, not an int read.
                    parcel.writeFloat(xmlTimeoutSec)
                }

                if (adTimeoutSec == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(adTimeoutSec)
                }

                if (urlWaterfall == null) {
                    parcel.writeInt(0)
                    return
                }
                parcel.writeInt(1)
                parcel.writeInt(urlWaterfall.size)
                // Each URL element writes its priority and then its template, keeping list order;
                // nothing here sorts by priority.
                urlWaterfall.forEach { it.writeToParcel(parcel, flags) }
            }

            /**
             * Periodic schedule for a break, made of a start offset, an interval and a count, each
             * optional.
             */
            @Serializable
            public data class AdSdkRepeatDto(
                @SerialName("start")
                override val startSec: Int? = null,

                @SerialName("interval")
                override val intervalSec: Int? = null,

                @SerialName("count")
                override val count: Int? = null,
            ) : RepeatDto, Parcelable {

                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (startSec == null) {
                        parcel.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(parcel, 1, startSec)
                    }

                    if (intervalSec == null) {
                        parcel.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(parcel, 1, intervalSec)
                    }

                    // count is the last field, so the early return only avoids the IntPairWriter
                    // call.
                    if (count == null) {
                        parcel.writeInt(0)
                        return
                    }
                    IntPairWriter.writeIntPair(parcel, 1, count)
                }

                companion object {
                    @JvmField
                    public val CREATOR: Parcelable.Creator<AdSdkRepeatDto> = AdRepeatDtoCreator() as Parcelable.Creator<AdSdkRepeatDto>
                }
            }

            @Serializable
            public data class AdSdkUrlElementDto(
                @SerialName("priority")
                override val priority: Int? = null,

                @SerialName("url_template")
                override val urlTemplate: String? = null,
            ) : UrlTemplateDto, Parcelable {

                override fun describeContents() = 0

                /**
                 * Priority gets a presence marker, while the template that follows relies on
                 * writeString's own null handling.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (priority == null) {
                        parcel.writeInt(0)
                    } else {
                        IntPairWriter.writeIntPair(parcel, 1, priority)
                    }

                    parcel.writeString(urlTemplate)
                }

                companion object {
                    /**
                     * The static CREATOR is what rebuilds URL elements when a parcel is read.
                     */
                    @JvmField
                    public val CREATOR: Parcelable.Creator<AdSdkUrlElementDto> = UrlElementDtoCreator() as Parcelable.Creator<AdSdkUrlElementDto>
                }
            }

            companion object {
                /**
                 * The static CREATOR is what rebuilds ad breaks when a parcel is read.
                 */
                @JvmField
                public val CREATOR: Parcelable.Creator<AdSdkAdBreakDto> = AdBreakDtoCreator() as Parcelable.Creator<AdSdkAdBreakDto>
            }
        }

        companion object {
            /**
             * The static CREATOR is what rebuilds the video advert when a parcel is read.
             */
            @JvmField
            public val CREATOR: Parcelable.Creator<AdSdkVideoAdvertDto> = VideoAdvertDtoCreator() as Parcelable.Creator<AdSdkVideoAdvertDto>
        }
    }

    companion object {
        /**
         * The static CREATOR is what rebuilds the whole response when a parcel is read.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<AdSdkAdvertResponseDto> = AdvertResponseDtoCreator() as Parcelable.Creator<AdSdkAdvertResponseDto>
    }
}
