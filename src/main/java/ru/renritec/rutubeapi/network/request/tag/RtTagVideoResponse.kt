/*
 * Wraps the optional tag video item parsed by the tag request.
 */
package ru.renritec.rutubeapi.network.request.tag

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtTagVideoResponse(val tagVideo: RtTagVideoItem? = null) : BaseJsonResponse()
