package ru.renritec.rutubeapi.network.request.location

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtLocationUploadRequest; only its status is read.
 */
class RtLocationUploadResponse : BaseJsonResponse()
