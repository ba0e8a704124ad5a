package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.showcase.data.model.info.AdditionalInfoLinkResponse
import unnamed.LinkSerializer
import unnamed.formatTitle

/**
 * Every key is optional: a missing one decodes to null, except hits, which becomes true. The var
 * fields can be changed after decoding. link is read through LinkSerializer rather than as a plain
 * string.
 */
@Serializable
data class RtFeedExtraParams(
    @SerialName("sort") val sort: String? = null,
    @SerialName("style") var style: String? = null,
    @SerialName("model") val model: String? = null,
    @SerialName("name") var name: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("page_limit") val pageLimit: Int? = null,
    @SerialName("position") var position: Int? = null,
    @SerialName("height") var height: Int? = null,
    @SerialName("logo_png") val logoPng: String? = null,
    @SerialName("name_appletv") val nameAppletv: String? = null,
    @SerialName("bg_png") val bgPng: String? = null,
    @SerialName("noSubsCards") val noSubsCards: Boolean? = null,
    @SerialName("link") @Serializable(with = LinkSerializer::class) val link: String? = null,
    @SerialName("tvShowPreview") val tvShowPreview: Boolean? = null,
    @SerialName("no_mobile_app") val noMobileApp: Boolean? = null,
    @SerialName("show_on_top") val showOnTop: Boolean? = null,
    @SerialName("authorized") val authorized: Boolean? = null,
    @SerialName("display_type") val displayType: String? = null,
    @SerialName("limit") val limit: Int? = null,
    @SerialName("hits") val hits: Boolean? = true,
    @SerialName("pinnedPlaylistPosition") val pinnedPlaylistPosition: Int? = null,
    @SerialName("entry_point") val entryPoint: Int? = null,
    @SerialName("tabId") var tabId: Long? = null,
    @SerialName("logo") val logo: String? = null,
    @SerialName("additional_info") val additionalInfo: String? = null,
    @SerialName("additional_info_link") val additionalInfoLinkResponse: AdditionalInfoLinkResponse? = null,
) : java.io.Serializable {
    /**
     * What a list item does on a click ("restore_purchases", "activate_promocode"), read by the root
     * presenter. Decoded like the constructor's keys, but kept out of the constructor (its callers
     * pass the keys by position) and out of equals.
     */
    @SerialName("action")
    val action: String? = null

    /** The page a list item's action opens (the promo code's info page). */
    @SerialName("url")
    val url: String? = null

    // Computed on every read from title and has no backing field, so it is never written by either
    // serializer and always follows the current title.
    val formattedTitle: String
        get() = title.formatTitle()
}
