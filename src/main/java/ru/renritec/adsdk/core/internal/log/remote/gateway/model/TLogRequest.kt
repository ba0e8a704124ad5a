/*
 * Defines the payload of a remote log entry, written by Gson under the JSON keys given in each
 * annotation. The top level carries the SDK, OS and app identity, then the entry's type, name and
 * code, optional error and ad context, and a nested AdditionalParams object under the json_params
 * key.
 */
package ru.renritec.adsdk.core.internal.log.remote.gateway.model

import com.google.gson.annotations.SerializedName as b_2

data class TLogRequest(
    @b_2("sdk") val sdkName: String,
    @b_2("sdk_version") val sdkVersion: String,
    @b_2("os") val osName: String,
    @b_2("os_version") val osVersion: String,
    @b_2("bundle") val appId: String? = null,

    @b_2("type") val logType: String,
    @b_2("name") val logTitle: String,
    @b_2("code") val logCode: Int? = null,

    @b_2("trace_id") val errorUuid: String? = null,
    @b_2("message") val message: String? = null,

    @b_2("ruleId") val ruleId: String? = null,
    @b_2("vast_url") val vastUrl: String? = null,
    @b_2("ad_url") val adBreakUrl: String? = null,
    @b_2("vast_ad_id") val vastAdId: String? = null,
    @b_2("vast_creative_id") val vastCreativeId: String? = null,

    @b_2("json_params") val additionalParams: AdditionalParams? = null,
) {
    /**
     * Holds player size, ad break timing and order, connection type, carrier, and user, device and
     * advertising identifiers, and every field may be null.
     */
    data class AdditionalParams(
        @b_2("pl_w") val playerWidth: Int? = null,
        @b_2("pl_h") val playerHeight: Int? = null,
        @b_2("delay") val adBreakStartTime: Int? = null,
        @b_2("seq") val adBreakSequence: Int? = null,
        @b_2("contype") val connectionType: Int? = null,
        @b_2("carrier") val carrierName: String? = null,
        @b_2("uid") val userId: String? = null,
        @b_2("idfv") val deviceId: String? = null,
        @b_2("ifa") val advertisingId: String? = null,
    )
}
