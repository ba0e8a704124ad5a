/*
 * Response holding an optional list of social items, empty by default.
 */
package ru.renritec.rutubeapi.network.request.social

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtLinkedSocialResponse(
    val items: List<RtSocialItem>? = emptyList()
): BaseJsonResponse()
