/*
 * Gson-read trial offer with price, length in days, id and in-app name, all nullable, on the
 * shared JSON response base.
 */
package ru.renritec.rutubeapi.network.request.market

import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtMarketTrial(
    @SerializedName("price") val price: Double? = null,
    @SerializedName("days_count") val daysCount: Int? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("inapp_name") val inappName: String? = null
) : BaseJsonResponse()
