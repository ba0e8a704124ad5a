/*
 * Models a reply carrying one resource result with a name and description, all nullable.
 */
package ru.renritec.common.showcase.data.model.resource

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

open class RtResourceSingleResponse(

    val name: String? = null,

    val description: String? = null,

    val `object`: RtResourceResult? = null
) : BaseJsonResponse()
