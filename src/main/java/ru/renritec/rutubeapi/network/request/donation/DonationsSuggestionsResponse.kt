/*
 * The response for the donations whitelist, which holds its strings in results.
 */
package ru.renritec.rutubeapi.network.request.donation

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class DonationsSuggestionsResponse(
    val results: List<String>? = null,
) : BaseJsonResponse()
