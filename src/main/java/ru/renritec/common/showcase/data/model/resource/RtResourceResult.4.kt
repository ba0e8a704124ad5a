package ru.renritec.common.showcase.data.model.resource

import annotations.EventBusHolder
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.renritec.common.showcase.data.model.RTCountry
import ru.renritec.common.showcase.data.model.RtGenre
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.common.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.utils.formatHtml

@EventBusHolder
class RtResourceResult : Serializable {
    // region model

    @SerializedName("target")
    private val target: String? = null

    @SerializedName("url")
    private val url: String? = null

    @SerializedName("absolute_url")
    val absoluteUrl: String? = null

    @SerializedName("view_url")
    private val viewUrl: String? = null

    @SerializedName("video_url")
    private val videoUrl: String? = null

    @SerializedName("origin_type")
    private val originType: String? = null

    @SerializedName("id")
    val id: String? = null

    /**
     * old
     * {@link #getFormattedName} {@link #getFormattedTitle}
     */
    @SerializedName("name")
    private val name: String? = null

    @SerializedName("embed_url")
    val embedUrl: String? = null

    @SerializedName("feed_name")
    val feedName: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("width")
    private val width: Int? = null

    @SerializedName("height")
    val height: Int? = null

    /**
     * дата и время создания видео
     */
    @SerializedName("created_ts")
    val createdTs: String? = null

    /**
     * дата и время публикации видео
     */
    @SerializedName("publication_ts")
    private val publicationTs: String? = null

    /**
     * цвет фона ячейки видео
     */
    @SerializedName("bgcolor")
    val bgcolor: String? = null

    @SerializedName("no_style")
    private val noStyle: String? = null

    @SerializedName("counter_url")
    val counterUrl: String? = null

    /**
     * Unlike the other fields this is a non-null Boolean. All properties have initializers, so the
     * class gets a no-arg constructor, and Gson keeps false when the key is absent.
     */
    @SerializedName("is_hidden")
    private val isHidden = false

    @SerializedName("pepper")
    private val pepper: String? = null

    /**
     * live or not
     */
    @SerializedName("is_livestream")
    private val isLivestream: Boolean? = null

    @SerializedName("schedule")
    private var schedule: List<ScheduleItem>? = null

    @SerializedName("product")
    private val product: Int? = null

    @SerializedName("product_id")
    private val productId: Int? = null

    @SerializedName("type")
    private val type: RtType? = null

    @SerializedName("position")
    private val position: Int? = null

    /**
     * длительность видео
     */
    @SerializedName("duration")
    val duration: Int? = null

    // region picture

    /**
     * old
     * {@link #getPicture}
     */
    @SerializedName("thumbnail_url")
    private val thumbnailUrl: String? = null

    @SerializedName("picture")
    private val picture: String? = null

    @SerializedName("picture_light")
    private val pictureLight: String? = null

    @SerializedName("picture_dark")
    private val pictureDark: String? = null

    // endregion picture

    @SerializedName("video_count")
    private val videoCount: Long? = null

    // region subscribers

    @SerializedName("subscribers_count")
    private val subscribersCount: Long? = null

    @SerializedName("feed_subscribers_count")
    val feedSubscribersCount: Long? = null

    @SerializedName("can_subscribe")
    val canSubscribe: Boolean? = null

    @SerializedName("subscription_url")
    private val subscriptionUrl: String? = null

    @SerializedName("subscription_type")
    private val subscriptionType: String? = null

    // endregion subscribers

    @SerializedName("labels")
    val labels: List<String>? = null

    @SerializedName("author")
    val author: RtResourceAuthor? = null

    /**
     * Only code inside this class can reassign hits; outside code reads it only.
     */
    @SerializedName("hits")
    var hits: Long? = null
        private set

    @SerializedName("is_audio")
    private val isAudio: Boolean? = null

    @SerializedName("stream_type")
    private val streamType: String? = null

    @SerializedName("views")
    private val views: Long? = null

    /**
     * A nested result of this same type; backticks are needed because object is a Kotlin keyword.
     * The getters above use it and video as fallbacks when this level lacks a value.
     */
    @SerializedName("object")
    private val `object`: RtResourceResult? = null

    @SerializedName("age")
    val age: String? = null

    /**
     * A nested result of this same type, checked before `object` in getFormattedName and after
     * this level's own values in getAuthorName.
     */
    @SerializedName("video")
    private val video: RtResourceResult? = null

    /**
     * id видео
     */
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
    val extraParams: RtFeedExtraParams? = null

    @SerializedName("is_club")
    private val isClub: Boolean? = null

    @SerializedName("is_classic")
    private val isClassic: Boolean? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

    @SerializedName("watch_ttl")
    private val watchTtl: Long? = null

    /* Видео продается в составе паков */
    @SerializedName("pack_offer")
    private val packOffer: RtMarketOffer? = null

    // region purchase

    @SerializedName("purchase_ttl")
    private val purchaseTtl: Long? = null

    // endregion purchase

    @SerializedName("images")
    val images: List<RtProductImage>? = null

    @SerializedName("renewable")
    private val renewable: Boolean? = null

    @SerializedName("purchased")
    private val purchased: Boolean? = null

    // endregion model

    // region data

    private val paymentMethod: String? = null

    private val posterUrl: String? = null

    private val genres: List<RtGenre>? = null

    private val yearStart: String? = null

    private val countries: List<RTCountry>? = null

    private val catalogPicture: String? = null

    @SerializedName("icon")
    val icon: String? = null

    private val isOfficial: Boolean? = null

    private val lastUpdatedTs: String? = null

    private var lastVisitTs: String? = null

    private val content: String? = null

    private val isPaid: Boolean? = null

    private val videosCount: Long? = null

    private var lastModifiedTs: String? = null

    private val modified: String? = null

    private val kindSignForUser: Boolean? = null

    private val actionReason: RtActionReason? = null

    private val commonSubscriptionProductCodes: List<String>? = null

    private val feedUrl: String? = null

    // endregion data

    // region addition

    private val button: Button? = null

    private val unavailable: Boolean? = null

    // endregion addition

    private fun String.takeIfNotEmpty(): String? {
        // Turns "" into null so the elvis chains below move on to the next source. A string of
        // only spaces is not empty and is kept.
        return takeIf { it.isNotEmpty() }
    }

    /**
     * Возвращает сформированный заголовок
     */
    fun getFormattedName(): String? {
        // Own name first, then the nested video, then the nested object. Empty names are skipped
        // at every level, and the result is null when all three are missing or empty.
        return name?.takeIfNotEmpty() ?: video?.name?.takeIfNotEmpty() ?: `object`?.name?.takeIfNotEmpty()
    }

    /**
     * Название канала/плейлиста/ролика
     */
    fun getAuthorName(): String {
        // Unlike getFormattedName, empty strings are not skipped here: an empty feedName is
        // returned as is and stops the chain. Feed names are tried before author names, and "" is
        // the result only when every source is null.
        return feedName
            ?: video?.feedName
            ?: `object`?.feedName
            ?: author?.name
            ?: video?.author?.name
            ?: `object`?.author?.name
            ?: getFormattedTitle()
            ?: name
            ?: video?.name
            ?: `object`?.name
            ?: ""
    }

    /**
     * Возвращает id автора
     */
    fun getAuthorId(): Int {
        // A non-numeric nested object id makes toInt() throw NumberFormatException instead of
        // falling through to 0.
        return author?.id
            ?: video?.author?.id
            ?: `object`?.author?.id
            ?: `object`?.id?.toInt()
            ?: 0
    }

    /**
     * Возвращает интовое значение id продукта.
     */
    fun getInnerProduct(): Int {
        // Takes the larger of two fallback chains, each ending in 0. With product = 5 and
        // productId = 12 the result is 12. With product = -3 and productId missing everywhere it
        // is max(-3, 0) = 0.
        var max: Int
        // This chain falls back to the nested video's productId, not its product.
        max = product ?: `object`?.product ?: video?.productId ?: 0
        max = Math.max(max, productId ?: `object`?.productId ?: video?.productId ?: 0)
        return max
    }

    /**
     * Возвращает ссылку на аватар
     */
    fun getAvatar(): String? {
        // The nested object's icon comes before this item's own author avatar. Empty strings fall
        // through to the next source.
        return `object`?.icon?.takeIfNotEmpty()
            ?: author?.avatarUrl?.takeIfNotEmpty()
            ?: getVideoPicture()
    }

    /**
     * Возвращает описание, отформатированное через formatHtml
     */
    fun getFormattedDescription(): String? {
        return description.formatHtml()
    }

    /**
     * Возвращает заголовок, отформатированный через formatHtml
     */
    fun getFormattedTitle(): String? {
        return title.formatHtml()
    }

    /**
     * Возвращает описание фида
     */
    fun getFeedDescription(): String {
        // The raw description is preferred over the formatted one. getFormattedDescription reads
        // the same description field, so it is reached only when that field is null.
        return description ?: `object`?.description ?: getFormattedDescription() ?: ""
    }

    /**
     * Возвращает абсолютную ссылку на ресурс в виде строки
     */
    fun getAbsoluteUrlString(): String? {
        // Looks one level into the nested object only; the nested video is not consulted.
        return absoluteUrl ?: `object`?.absoluteUrl
    }

    fun getPaymentMethod(): String? {
        return paymentMethod
    }

    fun getPosterUrl(): String? {
        return posterUrl
    }

    fun getGenres(): List<RtGenre>? {
        return genres
    }

    fun getYearStart(): String? {
        return yearStart
    }

    fun getCountries(): List<RTCountry>? {
        return countries
    }

    fun getCatalogPicture(): String? {
        return catalogPicture
    }

    fun getButton(): Button? {
        return button
    }

    fun getActionReason(): RtActionReason? {
        return actionReason
    }

    fun getCommonSubscriptionProductCodes(): List<String>? {
        return commonSubscriptionProductCodes
    }

    fun getLastVisitTs(): String? {
        return lastVisitTs
    }

    fun getContent(): String? {
        return content
    }

    fun getLastUpdatedTs(): String? {
        return lastUpdatedTs
    }

    fun getKindSignForUser(): Boolean? {
        return kindSignForUser
    }

    fun getLastModifiedTs(): String? {
        return lastModifiedTs
    }

    fun getModified(): String? {
        return modified
    }

    /**
     * Compares every field, including private ones and the nested `object` and video. Those nested
     * results compare field by field through this same method, so two items count as equal only
     * when their whole nested trees match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any RtResourceResult passes this type check, so an instance is compared field by field
        // with any other one.
        if (other !is RtResourceResult) return false

        if (target != other.target) return false
        if (url != other.url) return false
        if (absoluteUrl != other.absoluteUrl) return false
        if (viewUrl != other.viewUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (originType != other.originType) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (embedUrl != other.embedUrl) return false
        if (feedName != other.feedName) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (createdTs != other.createdTs) return false
        if (publicationTs != other.publicationTs) return false
        if (bgcolor != other.bgcolor) return false
        if (noStyle != other.noStyle) return false
        if (counterUrl != other.counterUrl) return false
        if (isHidden != other.isHidden) return false
        if (pepper != other.pepper) return false
        if (isLivestream != other.isLivestream) return false
        if (schedule != other.schedule) return false
        if (product != other.product) return false
        if (productId != other.productId) return false
        if (type != other.type) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (picture != other.picture) return false
        if (pictureLight != other.pictureLight) return false
        if (pictureDark != other.pictureDark) return false
        if (videoCount != other.videoCount) return false
        if (subscribersCount != other.subscribersCount) return false
        if (feedSubscribersCount != other.feedSubscribersCount) return false
        if (canSubscribe != other.canSubscribe) return false
        if (subscriptionUrl != other.subscriptionUrl) return false
        if (subscriptionType != other.subscriptionType) return false
        if (labels != other.labels) return false
        if (author != other.author) return false
        if (hits != other.hits) return false
        if (isAudio != other.isAudio) return false
        if (streamType != other.streamType) return false
        if (views != other.views) return false
        if (`object` != other.`object`) return false
        if (age != other.age) return false
        if (video != other.video) return false
        if (videoId != other.videoId) return false
        if (trackId != other.trackId) return false
        if (isAdult != other.isAdult) return false
        if (pgRating != other.pgRating) return false
        if (viewId != other.viewId) return false
        if (extraParams != other.extraParams) return false
        if (isClub != other.isClub) return false
        if (isClassic != other.isClassic) return false
        if (thumbnail != other.thumbnail) return false
        if (watchTtl != other.watchTtl) return false
        if (packOffer != other.packOffer) return false
        if (purchaseTtl != other.purchaseTtl) return false
        if (images != other.images) return false
        if (renewable != other.renewable) return false
        if (purchased != other.purchased) return false
        if (paymentMethod != other.paymentMethod) return false
        if (posterUrl != other.posterUrl) return false
        if (genres != other.genres) return false
        if (yearStart != other.yearStart) return false
        if (countries != other.countries) return false
        if (catalogPicture != other.catalogPicture) return false
        if (icon != other.icon) return false
        if (isOfficial != other.isOfficial) return false
        if (lastUpdatedTs != other.lastUpdatedTs) return false
        if (lastVisitTs != other.lastVisitTs) return false
        if (content != other.content) return false
        if (isPaid != other.isPaid) return false
        if (videosCount != other.videosCount) return false
        if (lastModifiedTs != other.lastModifiedTs) return false
        if (modified != other.modified) return false
        if (kindSignForUser != other.kindSignForUser) return false
        if (actionReason != other.actionReason) return false
        if (commonSubscriptionProductCodes != other.commonSubscriptionProductCodes) return false
        if (feedUrl != other.feedUrl) return false
        if (button != other.button) return false
        if (unavailable != other.unavailable) return false

        return true
    }

}
