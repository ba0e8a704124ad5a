package ru.renritec.rutubeapi.network.request.passmedia

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtPassMediaLinkRequest; only its status is read.
 */
class RtPassMediaLinkResponse : BaseJsonResponse()
