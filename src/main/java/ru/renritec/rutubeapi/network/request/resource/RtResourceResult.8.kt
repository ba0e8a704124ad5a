package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.serialization.SerialName

import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem

// This excerpt is one part of the RtResourceResult class. It holds the nullable flag
// properties that fall back between this resource, its video and its object, plus the
// purchase, progress and title helpers. The members below are declared in other parts:
//   val formattedTitle: String?
//   val progress: Float
//   val purchaseState: RtMarketPurchaseState
//   val suitableOriginType: String?
//   val suitableVideoId: String?
@kotlinx.serialization.Serializable
class RtResourceResult(

    @SerializedName("is_hidden")
    @SerialName("is_hidden")
    val isHidden: Boolean = false,
    @SerializedName("is_livestream")
    @SerialName("is_livestream")
    val isLivestream: Boolean? = null,
    @SerializedName("schedule")
    @SerialName("schedule")
    var schedule: List<ScheduleItem>? = null,
    @SerializedName("hits")
    @SerialName("hits")
    var hits: Long? = null,
    @SerializedName("is_audio")
    @SerialName("is_audio")
    val isAudio: Boolean? = null,
    @SerializedName("object")
    @SerialName("object")
    private val `object`: RtResourceResult? = null,
    @SerializedName("video")
    @SerialName("video")
    private val video: RtResourceResult? = null,
    @SerializedName("is_adult")
    @SerialName("is_adult")
    private val isAdult: Boolean? = null,
    @SerializedName("is_club")
    @SerialName("is_club")
    val isClub: Boolean? = null,
    @SerializedName("is_classic")
    @SerialName("is_classic")
    val isClassic: Boolean? = null,
    @SerializedName("is_official")
    @SerialName("is_official")
    val isOfficial: Boolean? = null,
    @SerializedName("last_visit_ts")
    @SerialName("last_visit_ts")
    var lastVisitTs: String? = null,
    @SerializedName("is_paid")
    @SerialName("is_paid")
    val isPaid: Boolean? = null,
    @SerializedName("last_modified_ts")
    @SerialName("last_modified_ts")
    var lastModifiedTs: String? = null,
    @SerializedName("common_subscription_product_codes")
    @SerialName("common_subscription_product_codes")
    private val commonSubscriptionProductCodes: List<String>? = null,

) : Serializable {

    // The first non-null list wins, so an empty list here stops the fallback and the result is
    // false even if the video or object has codes.
    val isPaidContent: Boolean
        get() = !(commonSubscriptionProductCodes ?: video?.commonSubscriptionProductCodes
        ?: `object`?.commonSubscriptionProductCodes).isNullOrEmpty()

    // Unlike the other flags, the object's value wins here, then the video's, and this resource's
    // own value is used only when both are null.
    val isOfficialNotNull: Boolean
        get() = `object`?.isOfficial ?: video?.isOfficial ?: isOfficial ?: false

    // Own value first, then video, then object; false when all are null.
    val isAdultNotNull: Boolean
        get() = isAdult ?: video?.isAdult ?: `object`?.isAdult ?: false

    val isAudioNotNull: Boolean
        get() = isAudio ?: video?.isAudio ?: `object`?.isAudio ?: false

    val isLivestreamNotNull: Boolean
        get() = isLivestream ?: video?.isLivestream ?: `object`?.isLivestream ?: false

    // 1 when the purchase state carries values, 0 otherwise
    val isPurchasable : Int
        get() = if (!purchaseState.isNullValues) 1 else 0

    val isShorts
        get() = suitableOriginType == "rshorts"

    // Strictly above 0.97: a progress of 0.97 is not seen, 0.98 is.
    val isSeen get() = progress > 0.97f

    // The title falls back to the object before the video, the reverse of the flag getters.
    override fun toString() =
        "RtResource VIDEO {name = ${formattedTitle ?: `object`?.formattedTitle ?: video?.formattedTitle}, id = $suitableVideoId}"

    // Every resource without a video id gets the same empty string, so such ids can collide.
    fun uniqueId() = suitableVideoId ?: ""
}
