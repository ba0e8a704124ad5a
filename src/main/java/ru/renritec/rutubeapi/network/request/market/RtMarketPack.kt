/*
 * Gson-mapped market pack with every field nullable. The purchase and activation fields are
 * mutable so RtMarketPackOfferResponse.getPackOffer can fill missing values from the response-wide
 * ones.
 */
package ru.renritec.rutubeapi.network.request.market

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtMarketPack(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("needs_third_party_activation")
    var needsThirdPartyActivation: Boolean? = null,
    @SerializedName("needs_payment")
    var needsPayment: Boolean? = null,
    @SerializedName("purchase_ttl")
    var purchaseTtl: Long? = null,
    @SerializedName("purchased")
    var purchased: Boolean? = null,
    @SerializedName("renewable")
    val renewable: Boolean? = null,
    @SerializedName("description")
    val description: String? = null
) : BaseJsonResponse()
