/*
 * Holds one notifications reply: the items, an unread count and paging fields, with defaults used
 * when values are absent.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtNotificationsResponse(
    val results: List<RtNotificationsItem>? = null,
    val unread_count: Int = 0,
    var bell_marker: Boolean? = null,
    var has_next : Boolean = false,
    val next: String? = null,
    val per_page: Int = 20
) : BaseJsonResponse()
