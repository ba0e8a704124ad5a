/*
 * One log record as posted by TLogGateway, with SerializedName setting each JSON key. Only
 * logTitle is public, because the gateway reads it for its success and failure messages. The other
 * fields are private and reached only by Gson. The SDK and OS identity, type and title are
 * required. The nullable fields are left out of the JSON when null under Gson's defaults. The
 * json_params field carries AdditionalParams as an embedded JSON string.
 */
package ru.renritec.adsdk.backend.service.tlog.gateway.model

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class TLogRequest(
    @SerializedName("sdk")
    private val sdkName: String,
    @SerializedName("sdk_version")
    private val sdkVersion: String,
    @SerializedName("os")
    private val osName: String,
    @SerializedName("os_version")
    private val osVersion: String,
    @SerializedName("bundle")
    private val appId: String?,
    @SerializedName("type")
    private val logType: String,
    @SerializedName("name")
    val logTitle: String,
    @SerializedName("code")
    private val logCode: Int?,
    @SerializedName("trace_id")
    private val errorUuid: String?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("ruleId")
    private val ruleId: String?,
    @SerializedName("vast_url")
    private val vastUrl: String?,
    @SerializedName("ad_url")
    private val adBreakUrl: String?,
    @SerializedName("vast_ad_id")
    private val vastAdId: String?,
    @SerializedName("vast_creative_id")
    private val vastCreativeId: String?,
    @SerializedName("json_params")
    private val additionalParams: AdditionalParams?
)
