package ru.renritec.player.playoptionsprovider

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * The sealed type is encoded by PlayOptionsSerializer instead of the default polymorphic
 * serializer.
 */
@Serializable(with = PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {
    /**
     * Option video
     *
     * @property id - video identifier
     */
    @Serializable
    data class Video(val id: Int) : PlayOptions, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
                // Reads back the single int written by writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Video(parcel.readInt())
                override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
            }
        }

        /**
         * The parcel holds only an int and no file descriptors, so no content flags are set.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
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
            override fun describeContents(): Int = 0
            /**
             * Field order here must match the read order in CREATOR. Booleans are written as 1 or
             * 0, and any nonzero value reads back as true.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
                dest.writeInt(if (isDvr) 1 else 0)
                dest.writeInt(if (isAudio) 1 else 0)
                dest.writeInt(if (isVideo) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LiveStreamInfo> = object : Parcelable.Creator<LiveStreamInfo> {
                    // readString can return null, and orEmpty keeps url non-null.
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
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The count goes first so createFromParcel knows how many LiveStreamInfo records
                // follow; an empty list is written as a single 0.
                parcel.writeInt(hls.size)
                hls.forEach { it.writeToParcel(parcel, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LiveStreams> = object : Parcelable.Creator<LiveStreams> {
                    // The count from writeToParcel bounds the loop; each entry then reads its own
                    // fields in sequence from the same parcel.
                    override fun createFromParcel(parcel: Parcel) = LiveStreams(
                        hls = (0 until parcel.readInt()).map {
                            LiveStreamInfo.CREATOR.createFromParcel(parcel)
                        }
                    )

                    override fun newArray(size: Int): Array<LiveStreams?> = arrayOfNulls(size)
                }
            }
        }

        data class Segment(val name: String, val fromPositionSec: Int) : java.io.Serializable, Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Segment> = object : Parcelable.Creator<Segment> {
                    override fun createFromParcel(parcel: Parcel) =
                        Segment(parcel.readString().orEmpty(), parcel.readInt())

                    override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)
                }
            }

            /**
             * The layout is name then fromPositionSec; Segment.CREATOR reads them in that order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeInt(fromPositionSec)
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        data class Segments(
            val segmentList: List<Segment>
        ) : java.io.Serializable, Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Segments> =
                    object : Parcelable.Creator<Segments> {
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
                parcel.writeInt(segmentList.size)
                segmentList.forEach { it.writeToParcel(parcel, flags) }
            }

            override fun describeContents(): Int {
                return 0
            }
        }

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
                    // The id follows the flag only when it is present, so the reader must consume
                    // a second int only after reading flag 1.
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
                        override fun createFromParcel(parcel: Parcel): Tag {
                            // Named arguments are evaluated in the order written, so the presence
                            // flag is read before the id, matching the layout in writeToParcel.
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
    }
}
