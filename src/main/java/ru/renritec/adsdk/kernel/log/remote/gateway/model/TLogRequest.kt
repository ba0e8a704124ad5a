/*
 * Describes the body of a remote log request as a kotlinx.serialization model whose @SerialName
 * values give the wire keys, not the Kotlin property names. SDK, OS, log type and title are
 * required, while the app, error-trace, ad and nested player or device fields default to null.
 */
package ru.renritec.adsdk.kernel.log.remote.gateway.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested parameters go under "json_params" through AdditionalParamsSerializer rather than the
 * generated serializer.
 */
@Serializable
internal data class TLogRequest(
    @SerialName("sdk") val sdkName: String,
    @SerialName("sdk_version") val sdkVersion: String,
    @SerialName("os") val osName: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("bundle") val appId: String? = null,
    @SerialName("type") val logType: String,
    @SerialName("name") val logTitle: String,
    @SerialName("code") val logCode: Int? = null,
    @SerialName("trace_id") val errorUuid: String? = null,
    @SerialName("message") val message: String? = null,
    @SerialName("ruleId") val ruleId: String? = null,
    @SerialName("vast_url") val vastUrl: String? = null,
    @SerialName("ad_url") val adBreakUrl: String? = null,
    @SerialName("vast_ad_id") val vastAdId: String? = null,
    @SerialName("vast_creative_id") val vastCreativeId: String? = null,
    @SerialName("json_params") @Serializable(with = AdditionalParamsSerializer::class) val additionalParams: AdditionalParams? = null,
) {

    /**
     * All fields are nullable with null defaults, so any subset of player, ad-break, network and
     * identifier values can be sent.
     */
    @Serializable
    internal data class AdditionalParams(
        @SerialName("pl_w") val playerWidth: Int? = null,
        @SerialName("pl_h") val playerHeight: Int? = null,
        @SerialName("delay") val adBreakStartTime: Int? = null,
        @SerialName("seq") val adBreakSequence: Int? = null,
        @SerialName("contype") val connectionType: Int? = null,
        @SerialName("carrier") val carrierName: String? = null,

        @SerialName("uid") val userId: String? = null,
        @SerialName("idfv") val deviceId: String? = null,
        @SerialName("ifa") val advertisingId: String? = null,
    )

    /**
     * Declares no members; it only gives extension functions a TLogRequest.Companion receiver.
     */
    companion object
}
