/*
 * Holds a profile record that both Gson and kotlinx.serialization can decode, and converts it into
 * a feed response. Each snake_case key is mapped for both libraries through paired annotations.
 */
package ru.renritec.showcase.data.model.profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.showcase.data.model.RtAppearance
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Every field has a default, so keys missing from the JSON still decode. isOfficial falls back to
 * false rather than null.
 */
@Serializable
public data class RtProfileResponse(
    val id: Long? = null,
    val name: String? = null,
    val description: String? = null,
    @SerializedName("video_count") @SerialName("video_count") val videoCount: Int? = null,
    val hits: Long? = null,
    val appearance: RtProfileAppearance? = null,
    @SerializedName("subscribers_count") @SerialName("subscribers_count") val subscribersCount: Int? = null,
    @SerializedName("avatar_url") @SerialName("avatar_url") val avatarUrl: String? = null,
    val email: String? = null,
    @SerializedName("is_official") @SerialName("is_official") val isOfficial: Boolean = false,
    @SerializedName("date_joined") @SerialName("date_joined") val dateJoined: String? = null,
    @SerializedName("subscription_url") @SerialName("subscription_url") val subscriptionUrl: String? = null
) : BaseJsonResponse(), java.io.Serializable {
    fun toRtFeedResponse(): RtFeedResponse {
        // toInt keeps only the low 32 bits of the Long, so 4294967297 becomes 1.
        val id = this.id?.toInt()
        // The RtAppearance is built even when appearance is null, with all five arguments null, so
        // the feed response always gets an appearance object.
        val rtAppearance = RtAppearance(
            this.appearance?.coverImage,
            this.appearance?.avatarImage,
            this.appearance?.isTenThousand,
            this.appearance?.isTenThousandUrl,
            this.appearance?.isChannelDonateAllowed,
        )
        // subscribersCount is widened from Int to Long. Email, avatar, hits, counts and dates are
        // not passed on.
        return RtFeedResponse(
            id,
            name = name,
            description = description,
            subscribersCount = subscribersCount?.toLong(),
            appearance = rtAppearance,
            isOfficial = isOfficial,
        )
    }
}
