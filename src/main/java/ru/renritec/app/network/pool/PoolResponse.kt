/*
 * Data class for a pool JSON reply; every field defaults to null, so any field the reply omits
 * simply stays null.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class PoolResponse(
    val award: String? = null,
    val creative: PoolCreative? = null,
    val interactives: List<PoolInteractive>? = null,
    val need_survey: Boolean? = null,
    val sponsor: PoolSponsor? = null,
    val postbanner: PoolBanner? = null,
) : BaseJsonResponse(), Serializable
