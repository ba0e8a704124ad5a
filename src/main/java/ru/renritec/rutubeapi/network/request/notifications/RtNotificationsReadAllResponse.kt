package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtNotificationsReadAllRequest; only its status is read.
 */
class RtNotificationsReadAllResponse : BaseJsonResponse()
