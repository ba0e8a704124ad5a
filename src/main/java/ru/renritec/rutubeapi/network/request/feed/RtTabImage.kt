/*
 * Pairs an image string with an optional tab-state type. The type stays private, so callers ask
 * about the state through the two checks instead of reading the enum.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtTabImage(
    @SerializedName("type")
    private val type: RtTabImageType? = null,

    @SerializedName("image")
    val image: String? = null
) : java.io.Serializable {

    /**
     * When the type is null, both this and the inactive check return false.
     */
    fun isActiveStateImage() = this.type == RtTabImageType.ACTIVE_BOTTOM_MOB

    fun isInactiveStateImage() = this.type == RtTabImageType.INACTIVE_BOTTOM_MOB

    @Serializable
    enum class RtTabImageType {
        /**
         * Each constant carries both annotations so that Gson and kotlinx.serialization read the
         * same wire names.
         */
        @SerialName("inactive_bottom_mob")
        @SerializedName("inactive_bottom_mob")
        INACTIVE_BOTTOM_MOB,
        @SerialName("active_bottom_mob")
        @SerializedName("active_bottom_mob")
        ACTIVE_BOTTOM_MOB
    }

}
