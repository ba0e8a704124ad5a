package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtNotificationsBellRequest; only its status is read.
 */
class RtNotificationsBellResponse : BaseJsonResponse()
