package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Answer to RtNotificationsDeleteAllRequest; only its status is read.
 */
class RtNotificationsDeleteAllResponse : BaseJsonResponse()
