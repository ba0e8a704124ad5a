/*
 * Carries a single resource's name, description and its RtResourceResult, each null by default.
 */
package ru.renritec.rutubeapi.network.request.resource

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

open class RtResourceSingleResponse(
    val name: String? = null,
    val description: String? = null,
    val `object`: RtResourceResult? = null
) : BaseJsonResponse()
