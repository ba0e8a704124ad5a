package ru.renritec.rutubeapi.network.request.jsconfig

import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Result of RtJsconfigRequest, which never reads the body.
 */
class RtJsconfigResponse : BaseResponse()
