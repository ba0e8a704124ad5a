/*
 * Holds one linked social-network account decoded with kotlinx.serialization, with snake_case JSON
 * keys mapped to camelCase properties.
 */
package ru.renritec.rutubeapi.network.request.social

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any of these keys still decodes.
 */
@Serializable
public data class RtSocialItem(
    @SerialName("avatar_url")
    public val avatarUrl: String? = null,

    public val name: String? = null,

    public val net: RtSocialNet? = null,

    public val uid: String? = null,

    @SerialName("is_auto_imported")
    public val isAutoImported: Boolean? = null,

    @SerialName("has_access_token")
    public val hasAccessToken: Boolean? = null,
)
