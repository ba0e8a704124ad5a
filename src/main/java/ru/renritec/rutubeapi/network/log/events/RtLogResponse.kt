package ru.renritec.rutubeapi.network.log.events

import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * The response to a log event: only its code matters, the body is not read.
 */
open class RtLogResponse : BaseResponse()
