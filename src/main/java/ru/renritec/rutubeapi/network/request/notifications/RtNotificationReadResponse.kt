package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtNotificationReadRequest; only its status is read.
 */
class RtNotificationReadResponse : BaseJsonResponse()
