/*
 * Describes a social network by a numeric id and an RtAvailableSocialNets name, both optional.
 */
package ru.renritec.rutubeapi.network.request.social

import kotlinx.serialization.Serializable

@Serializable
public data class RtSocialNet(
    public val id: Int? = null,

    public val name: RtAvailableSocialNets? = null
)
