package lib.mobile.app.events.branch

import com.google.gson.annotations.SerializedName

/**
 * The referring parameters of a deep-link session, as the root presenter reads them from the
 * link SDK's JSON (written from its caller). isLinkClick, canonicalUrl and fallbackUrl are read
 * from the SDK's reserved keys; source and deepLinkUrl are custom keys of the link, read under
 * their own names.
 */
data class BranchParams(
    val source: String? = null,
    @SerializedName("+clicked_branch_link")
    val isLinkClick: Boolean? = null,
    val deepLinkUrl: String? = null,
    @SerializedName("\$canonical_url")
    val canonicalUrl: String? = null,
    @SerializedName("\$fallback_url")
    val fallbackUrl: String? = null,
)
