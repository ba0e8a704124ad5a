/*
 * Verification reply, where status and comment stay null when the response omits them.
 */
package ru.renritec.rutubeapi.network.request.profile.channelverification

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtChannelVerificationResponse( val status: String? = null, val comment: String? = null ) : BaseJsonResponse()
