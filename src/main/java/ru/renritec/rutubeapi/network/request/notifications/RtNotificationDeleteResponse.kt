package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtNotificationDeleteRequest; only its status is read.
 */
class RtNotificationDeleteResponse : BaseJsonResponse()
