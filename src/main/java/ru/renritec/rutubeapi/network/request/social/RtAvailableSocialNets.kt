package ru.renritec.rutubeapi.network.request.social

import kotlinx.serialization.Serializable

/**
 * The social networks a linked account can come from, under the names the API sends; the callers
 * look for the phone and the passmedia accounts.
 */
@Serializable
enum class RtAvailableSocialNets {
    phone,
    passmedia,
}
