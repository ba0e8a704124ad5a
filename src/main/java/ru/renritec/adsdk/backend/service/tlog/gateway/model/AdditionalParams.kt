/*
 * Optional player, ad-break, connection and device values attached to a log record, under the
 * short wire keys given by SerializedName. Every field defaults to null, and Gson skips nulls by
 * default, so the nested JSON string holds only the values that were set. The fields are private
 * and are read only through Gson reflection.
 */
package ru.renritec.adsdk.backend.service.tlog.gateway.model

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class AdditionalParams(
    @SerializedName("pl_w")
    private val playerWidth: Int? = null,
    @SerializedName("pl_h")
    private val playerHeight: Int? = null,
    @SerializedName("delay")
    private val adBreakStartTime: Int? = null,
    @SerializedName("seq")
    private val adBreakSequence: Int? = null,
    @SerializedName("contype")
    private val connectionType: Int? = null,
    @SerializedName("carrier")
    private val carrierName: String? = null,
    @SerializedName("uid")
    private val userId: String? = null,
    @SerializedName("idfv")
    private val deviceId: String? = null,
    @SerializedName("ifa")
    private val advertisingId: String? = null
)
