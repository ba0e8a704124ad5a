/*
 * Describes a market offer that both kotlinx.serialization and Gson can map, with each property
 * tied to the same snake_case JSON key. Only accessType has no default, so kotlinx.serialization
 * with default settings requires its key in the input. Every other property falls back to null
 * when its key is absent.
 */
package ru.renritec.rutubeapi.network.request.market

import base.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RtMarketOffer(
    @SerialName("pack_id")
    @field:SerializedName("pack_id")
    val packId: Long? = null,
    @SerialName("description")
    @field:SerializedName("description")
    val description: String? = null,
    @SerialName("price")
    @field:SerializedName("price")
    var price: Double? = null,
    @SerialName("days_count")
    @field:SerializedName("days_count")
    var daysCount: Int? = null,
    @SerialName("access_type")
    @field:SerializedName("access_type")
    val accessType: String?,
    @SerialName("payment_types")
    @field:SerializedName("payment_types")
    val paymentTypes: List<String>? = null,
    @SerialName("id")
    @field:SerializedName("id")
    val id: Long? = null,
    @SerialName("inapp_name")
    @field:SerializedName("inapp_name")
    var inappName: String? = null,
    @SerialName("name")
    @field:SerializedName("name")
    val name: String? = null,
    @SerialName("time_to_watch")
    @field:SerializedName("time_to_watch")
    val timeToWatch: Long? = null,
) : BaseModel()
