package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtType
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductImage
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtActionReason

@Serializable
class RtResourceResult : java.io.Serializable {
    /**
     * Every property has an initializer and the class has a no-argument constructor. A key missing
     * from the response therefore leaves the field at null, or at false for isHidden, instead of
     * failing the parse.
     */
    @SerializedName("target")
    private val target: String? = null

    @SerializedName("url")
    private val url: String? = null

    @SerializedName("absolute_url")
    private val absoluteUrl: String? = null

    @SerializedName("view_url")
    private val viewUrl: String? = null

    @SerializedName("video_url")
    private val videoUrl: String? = null

    @SerializedName("origin_type")
    private val originType: String? = null

    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("embed_url")
    private val embedUrl: String? = null

    @SerializedName("feed_name")
    private val feedName: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("description")
    private val description: String? = null

    /**
     * width and height are nullable Int, so an absent dimension is null, not 0. Callers must check
     * before using them in arithmetic.
     */
    @SerializedName("width")
    private val width: Int? = null

    @SerializedName("height")
    private val height: Int? = null

    /**
     * Timestamps stay as the raw strings from the response. Nothing here parses them or applies a
     * time zone.
     */
    @SerializedName("created_ts")
    private val createdTs: String? = null

    @SerializedName("publication_ts")
    private val publicationTs: String? = null

    @SerializedName("bgcolor")
    private val bgcolor: String? = null

    @SerializedName("no_style")
    private val noStyle: String? = null

    @SerializedName("counter_url")
    private val counterUrl: String? = null

    /**
     * Unlike the other flags this one is non-null. When the key is absent it stays false rather
     * than null, so callers cannot tell a missing value from an explicit false.
     */
    @SerializedName("is_hidden")
    private val isHidden: Boolean = false

    @SerializedName("pepper")
    private val pepper: String? = null

    @SerializedName("is_livestream")
    private val isLivestream: Boolean? = null

    /**
     * Declared var so the list can be replaced after parsing. Entries may be null, so readers have
     * to skip null items.
     */
    @SerializedName("schedule")
    private var schedule: List<ScheduleItem?>? = null

    @SerializedName("product")
    private val product: Int? = null

    @SerializedName("product_id")
    private val productId: Int? = null

    /**
     * type is decoded through RtType's own serializer, so any value that RtType cannot represent
     * is handled there.
     */
    @SerializedName("type")
    private val type: RtType? = null

    @SerializedName("position")
    private val position: Int? = null

    @SerializedName("duration")
    private val duration: Int? = null

    @SerializedName("thumbnail_url")
    private val thumbnailUrl: String? = null

    @SerializedName("picture")
    private val picture: String? = null

    @SerializedName("picture_light")
    private val pictureLight: String? = null

    @SerializedName("picture_dark")
    private val pictureDark: String? = null

    /**
     * Counts are Long so values above Int's limit of 2,147,483,647 parse without overflow.
     */
    @SerializedName("video_count")
    private val videoCount: Long? = null

    @SerializedName("subscribers_count")
    private val subscribersCount: Long? = null

    @SerializedName("feed_subscribers_count")
    private val feedSubscribersCount: Long? = null

    @SerializedName("can_subscribe")
    private val canSubscribe: Boolean? = null

    @SerializedName("subscription_url")
    private val subscriptionUrl: String? = null

    @SerializedName("subscription_type")
    private val subscriptionType: String? = null

    @SerializedName("labels")
    private val labels: List<String?>? = null

    @SerializedName("author")
    private val author: RtResourceAuthor? = null

    /**
     * Declared var so the count can be updated in place after parsing; the other properties are
     * fixed once constructed.
     */
    @SerializedName("hits")
    private var hits: Long? = null

    @SerializedName("is_audio")
    private val isAudio: Boolean? = null

    @SerializedName("stream_type")
    private val streamType: String? = null

    @SerializedName("views")
    private val views: Long? = null

    /**
     * Backticks are needed because object is a Kotlin keyword; the JSON key is still "object".
     */
    @SerializedName("object")
    private val `object`: RtResourceResult? = null

    @SerializedName("age")
    private val age: String? = null

    /**
     * This has the same type as the enclosing class, so a response may nest one resource inside
     * another.
     */
    @SerializedName("video")
    private val video: RtResourceResult? = null

    @SerializedName("video_id")
    private val videoId: String? = null

    @SerializedName("track_id")
    private val trackId: Int? = null

    @SerializedName("is_adult")
    private val isAdult: Boolean? = null

    @SerializedName("pg_rating")
    private val pgRating: RtAgeRatingResponse? = null

    @SerializedName("view_id")
    private val viewId: String? = null

    @SerializedName("extra_params")
    private val extraParams: RtFeedExtraParams? = null

    @SerializedName("is_club")
    private val isClub: Boolean? = null

    @SerializedName("is_classic")
    private val isClassic: Boolean? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

    @SerializedName("watch_ttl")
    private val watchTtl: Long? = null

    @SerializedName("pack_offer")
    private val packOffer: RtMarketOffer? = null

    @SerializedName("purchase_ttl")
    private val purchaseTtl: Long? = null

    @SerializedName("images")
    private val images: List<RtProductImage?>? = null

    @SerializedName("renewable")
    private val renewable: Boolean? = null

    @SerializedName("year_start")
    private val yearStart: String? = null

    /**
     * componentN returns the property at element index N-1 in writeSelf's order. For example,
     * component1 returns target (index 0), component10 returns feedName (index 9) and component16
     * returns publicationTs (index 15). They are plain public getters for otherwise private
     * fields.
     */
    fun component1(): String? {
        return target
    }

    /**
     * feedName is element 9, matching the N-1 rule.
     */
    fun component10(): String? {
        return feedName
    }

    fun component11(): String? {
        return title
    }

    fun component12(): String? {
        return description
    }

    fun component13(): Int? {
        return width
    }

    fun component14(): Int? {
        return height
    }

    /**
     * Returns the raw createdTs string unchanged; it may be null.
     */
    fun component15(): String? {
        return createdTs
    }

    fun component16(): String? {
        return publicationTs
    }

    /**
     * The companion is nested in the class, so writeSelf can read self's private fields directly.
     * Keeping the companion private keeps writeSelf and childSerializers out of the public API.
     */
    private companion object {
        // Serializers of the list-typed elements, indexed by element position.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Any?>>?> = arrayOfNulls(81)

        // Writes every element that is set or whose default value the format asks to encode.
        @JvmStatic
        fun writeSelf(self: RtResourceResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Read once into a local so every list element below indexes the same array. Indices
            // 22, 38, 59, 64, 66 and 79 must each fall inside its 81 slots, 0 through 80.
            val lazys: Array<Lazy<KSerializer<Any?>>?> = childSerializers
            // An element is written only when the format asks for defaults or the value differs
            // from its default, so a null field is left out entirely. The index passed must equal
            // the element's position in serialDesc. Reordering or inserting a property shifts
            // every index after it and breaks both this method and childSerializers.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.target != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 0, String.serializer(), self.target
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.url != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 1, String.serializer(), self.url
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.absoluteUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 2, String.serializer(), self.absoluteUrl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.viewUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 3, String.serializer(), self.viewUrl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.videoUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 4, String.serializer(), self.videoUrl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.originType != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 5, String.serializer(), self.originType
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.id != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 6, String.serializer(), self.id
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.name != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 7, String.serializer(), self.name
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.embedUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 8, String.serializer(), self.embedUrl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.feedName != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 9, String.serializer(), self.feedName
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.title != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 10, String.serializer(), self.title
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.description != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 11, String.serializer(), self.description
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.width != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 12, Int.serializer(), self.width
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.height != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 13, Int.serializer(), self.height
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.createdTs != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 14, String.serializer(), self.createdTs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.publicationTs != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 15, String.serializer(), self.publicationTs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.bgcolor != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 16, String.serializer(), self.bgcolor
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.noStyle != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 17, String.serializer(), self.noStyle
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.counterUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 18, String.serializer(), self.counterUrl
                )
            }
            // isHidden is a non-null Boolean defaulting to false, so it is written only when true,
            // unless defaults are requested. encodeBooleanElement is used because no null can
            // occur here. For example, isHidden = false with default encoding off produces no
            // entry at all.
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.isHidden) {
                output.encodeBooleanElement(
                    serialDesc, 19, self.isHidden
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.pepper != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 20, String.serializer(), self.pepper
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.isLivestream != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 21, Boolean.serializer(), self.isLivestream
                )
            }
            // List-typed elements take their serializer from the lazily built slot at the same
            // index in childSerializers. The !! throws NullPointerException if that slot holds no
            // Lazy. The cast is unchecked, so the slot's serializer must really handle
            // List<ScheduleItem?>; a mismatch fails only while encoding.
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.schedule != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    22,
                    lazys[22]!!.value as SerializationStrategy<List<ScheduleItem?>>,
                    self.schedule
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.product != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 23, Int.serializer(), self.product
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.productId != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 24, Int.serializer(), self.productId
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.type != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 25, RtType.serializer(), self.type
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.position != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 26, Int.serializer(), self.position
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.duration != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 27, Int.serializer(), self.duration
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.thumbnailUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 28, String.serializer(), self.thumbnailUrl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.picture != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 29, String.serializer(), self.picture
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.pictureLight != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 30, String.serializer(), self.pictureLight
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.pictureDark != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 31, String.serializer(), self.pictureDark
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self.videoCount != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 32, Long.serializer(), self.videoCount
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.subscribersCount != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 33, Long.serializer(), self.subscribersCount
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.feedSubscribersCount != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 34, Long.serializer(), self.feedSubscribersCount
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.canSubscribe != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 35, Boolean.serializer(), self.canSubscribe
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.subscriptionUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 36, String.serializer(), self.subscriptionUrl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.subscriptionType != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 37, String.serializer(), self.subscriptionType
                )
            }
            // labels uses slot 38 rather than String.serializer() because the element is a list.
            // Its entries are nullable, so a JSON null inside the array is kept as a null entry.
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self.labels != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    38,
                    lazys[38]!!.value as SerializationStrategy<List<String?>>,
                    self.labels
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 39) || self.author != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 39, RtResourceAuthor.serializer(), self.author
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 40) || self.hits != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 40, Long.serializer(), self.hits
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.isAudio != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 41, Boolean.serializer(), self.isAudio
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self.streamType != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 42, String.serializer(), self.streamType
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.views != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 43, Long.serializer(), self.views
                )
            }
            // object and video nest another RtResourceResult and are encoded by this same
            // serializer. Encoding therefore recurses once per nesting level, and the depth of the
            // output follows the depth of the data.
            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.`object` != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    44,
                    RtResourceResult.serializer(),
                    self.`object`
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.age != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 45, String.serializer(), self.age
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.video != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    46,
                    RtResourceResult.serializer(),
                    self.video
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 47) || self.videoId != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 47, String.serializer(), self.videoId
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 48) || self.trackId != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 48, Int.serializer(), self.trackId
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 49) || self.isAdult != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 49, Boolean.serializer(), self.isAdult
                )
            }
            // pgRating, extraParams and packOffer are encoded with their own types' serializers,
            // so their inner layout is decided there and not in this method.
            if (output.shouldEncodeElementDefault(serialDesc, 50) || self.pgRating != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    50,
                    RtAgeRatingResponse.serializer(),
                    self.pgRating
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 51) || self.viewId != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 51, String.serializer(), self.viewId
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 52) || self.extraParams != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    52,
                    RtFeedExtraParams.serializer(),
                    self.extraParams
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 53) || self.isClub != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 53, Boolean.serializer(), self.isClub
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 54) || self.isClassic != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 54, Boolean.serializer(), self.isClassic
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 55) || self.thumbnail != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 55, String.serializer(), self.thumbnail
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 56) || self.watchTtl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 56, Long.serializer(), self.watchTtl
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 57) || self.packOffer != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    57,
                    RtMarketOffer.serializer(),
                    self.packOffer
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 58) || self.purchaseTtl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 58, Long.serializer(), self.purchaseTtl
                )
            }
            // images uses slot 59. Its entries are nullable, so a null image in the array is
            // encoded as null and not dropped.
            if (output.shouldEncodeElementDefault(serialDesc, 59) || self.images != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    59,
                    lazys[59]!!.value as SerializationStrategy<List<RtProductImage?>>,
                    self.images
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 60) || self.renewable != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 60, Boolean.serializer(), self.renewable
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 61) || self.purchased != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 61, Boolean.serializer(), self.purchased
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 62) || self.paymentMethod != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 62, String.serializer(), self.paymentMethod
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 63) || self.posterUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 63, String.serializer(), self.posterUrl
                )
            }
            // genres uses slot 64. The cast must match List<RtGenre?>, or encoding fails at this
            // element.
            if (output.shouldEncodeElementDefault(serialDesc, 64) || self.genres != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    64,
                    lazys[64]!!.value as SerializationStrategy<List<RtGenre?>>,
                    self.genres
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 65) || self.yearStart != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 65, String.serializer(), self.yearStart
                )
            }
            // countries uses slot 66. The cast must match List<RTCountry?>, or encoding fails at
            // this element.
            if (output.shouldEncodeElementDefault(serialDesc, 66) || self.countries != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    66,
                    lazys[66]!!.value as SerializationStrategy<List<RTCountry?>>,
                    self.countries
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 67) || self.catalogPicture != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 67, String.serializer(), self.catalogPicture
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 68) || self.icon != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 68, String.serializer(), self.icon
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 69) || self.isOfficial != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 69, Boolean.serializer(), self.isOfficial
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 70) || self.lastUpdatedTs != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 70, String.serializer(), self.lastUpdatedTs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 71) || self.lastVisitTs != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 71, String.serializer(), self.lastVisitTs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 72) || self.content != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 72, String.serializer(), self.content
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 73) || self.isPaid != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 73, Boolean.serializer(), self.isPaid
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 74) || self.videosCount != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 74, Long.serializer(), self.videosCount
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 75) || self.lastModifiedTs != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 75, String.serializer(), self.lastModifiedTs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 76) || self.modified != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 76, String.serializer(), self.modified
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 77) || self.kindSignForUser != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 77, Boolean.serializer(), self.kindSignForUser
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 78) || self.actionReason != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 78, RtActionReason.serializer(), self.actionReason
                )
            }
            // commonSubscriptionProductCodes is the last list-typed element, so its serializer
            // comes from slot 79. The unchecked cast must match List<String?>.
            if (output.shouldEncodeElementDefault(
                    serialDesc, 79
                ) || self.commonSubscriptionProductCodes != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    79,
                    lazys[79]!!.value as SerializationStrategy<List<String?>>,
                    self.commonSubscriptionProductCodes
                )
            }
            // feedUrl at index 80 is the last element. childSerializers has 81 entries so that
            // every index up to this one has a slot.
            if (output.shouldEncodeElementDefault(serialDesc, 80) || self.feedUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 80, String.serializer(), self.feedUrl
                )
            }
        }
    }
}
