/*
 * Holds one feed source as decoded from JSON by kotlinx.serialization, and also as a
 * java.io.Serializable object. Lazy properties work out the link to open, the branding flag and
 * the display title from the raw fields once, on first read. Later changes to the mutable fields
 * therefore do not change values already read.
 */
package ru.renritec.showcase.data.model.feed

import java.io.Serializable
import kotlinx.serialization.SerialName
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType

@kotlinx.serialization.Serializable
data class RtFeedSource(
    val id: Int? = null,
    @SerialName("content_type")
    val contentType: RtFeedContentType? = null,
    @SerialName("object_id")
    val objectId: String? = null,
    @SerialName("order_number")
    var orderNumber: Int? = null,
    var url: String? = null,
    @SerialName("site_url")
    var siteUrl: String? = null,
    @SerialName("extra_params")
    var extraParams: RtFeedExtraParams? = null,
    @SerialName("inline_widget")
    var inlineWidget: Boolean? = null,
    var name: String? = null,
    var relatedProduct: Int? = null,
    val type: ItemType? = null,
    val isChannelContentSource: Boolean = false,
    val banner: RtFeedBanner? = null,
    @SerialName("branding_selection")
    val brandingSelection: RtBrandingSelection? = null,
    /** Set by the channel screen's tab builder on the sources whose empty result shows the tab's placeholder; not an API field. */
    @kotlinx.serialization.Transient
    val onEmpty: Boolean = false,
) : Serializable {

    /** The personal playlists a source can stand for, as its callers tell them apart. */
    enum class ItemType {
        WatchHistory,
        LikedVideos,
    }

    var delta: Int = 0

    var isSearchRecommendationSource: Boolean = false

    /**
     * Uses extraParams.link unless it is null, empty or "0", and otherwise falls back to url. For
     * example, link "0" with url "/a" gives "/a".
     */
    val parcedUrl: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        if (extraParams?.link != null
                && !extraParams?.link.isNullOrEmpty()
                && extraParams?.link != "0"
        ) {
            extraParams?.link
        } else {
            url
        }
    }

    /**
     * True only when both the content type's model and the branding widget type match the
     * companion constants.
     */
    private val computedIsBranding by lazy(LazyThreadSafetyMode.PUBLICATION) {
        contentType?.model == BRAND_SELECTION_MODEL
            && brandingSelection?.widgetType == BRANDING_SELECTION_WIDGET_TYPE
    }

    /**
     * The branding title is used only for branding sources and only when it is not blank.
     * Otherwise the first non-null of the extra-param names wins, then name. A blank
     * extraParams.name still wins, since only null falls through.
     */
    private val computedTitle: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        brandingSelection?.title
            ?.takeIf { computedIsBranding && !it.isBlank() }
            ?: extraParams?.name
            ?: extraParams?.nameAppletv
            ?: extraParams?.formattedTitle
            ?: name
    }

    val title: String?
        get() = computedTitle

    val isBrandingSelection: Boolean
        get() = computedIsBranding

    /**
     * Every source without an id gets the same empty string.
     */
    fun uniqueId(): String = id?.toString() ?: ""

    companion object {
        private const val BRANDING_SELECTION_WIDGET_TYPE = "branding_selection"
        private const val BRAND_SELECTION_MODEL = "brandselection"
    }
}
