/*
 * Holds one feed source as decoded from JSON by either Gson or kotlinx.serialization, with derived
 * display values layered on top. The stored order is shifted by a mutable offset: swapPosition
 * accumulates into delta, and calcPosition adds delta to the base order. The link and title
 * getters pick the first usable value from the extra params before falling back to the top-level
 * fields.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams

@Serializable
data class RtFeedSource(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("content_type")
    @SerialName("content_type")
    val contentType: RtFeedContentType? = null,

    @SerializedName("object_id")
    @SerialName("object_id")
    val objectId: String? = null,

    @SerializedName("order_number")
    @SerialName("order_number")
    var orderNumber: Int? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("site_url")
    @SerialName("site_url")
    var siteUrl: String? = null,

    @SerializedName("extra_params")
    @SerialName("extra_params")
    var extraParams: RtFeedExtraParams? = null,

    @SerializedName("inline_widget")
    @SerialName("inline_widget")
    var inlineWidget: Boolean? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("relatedProduct")
    var relatedProduct: Int? = null,

    @SerializedName("type")
    val type: ItemType? = null,

    @SerializedName("isChannelContentSource")
    val isChannelContentSource: Boolean = false
) : java.io.Serializable {
    enum class ItemType {
        WatchHistory,
    }

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it; copy resets it to
     * 0.
     */
    var delta: Int = 0

    /**
     * The base order is taken from extraParams.position, then orderNumber, then 0; for example,
     * position 3 with delta 2 gives 5.
     */
    fun calcPosition(): Int {
        val position: Int = extraParams?.position ?: orderNumber ?: 0
        return delta + position
    }

    val parcedUrl: String?
        get() {
            val link: String? = this.extraParams?.link
            // A link that is null, empty or the literal "0" is treated as absent, so url is used
            // instead.
            return if (!(link.isNullOrEmpty() || link == "0")) {
                link
            } else {
                this.url
            }
        }

    val title: String?
        get() {
            val extraParamName = this.extraParams?.name

            // A non-null extra params name wins even if empty; only null moves on to the later
            // fallbacks.
            if (extraParamName != null) {
                return extraParamName
            }

            return this.extraParams?.nameAppletv
                ?: this.extraParams?.formattedTitle
                ?: this.name
        }

    fun unuqueId(): String = this.id?.toString() ?: ""

    fun swapPosition(offset: Int) {
        this.delta = this.delta + offset
    }
}
