/*
 * Wraps the marker items from the JSON results field; results stays null when that field is
 * absent.
 */
package ru.renritec.rutubeapi.network.request.subscription

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtSubscriptionMarkerResponse(val results: List<RtSubscriptionMarkerItem>? = null) : BaseJsonResponse()
