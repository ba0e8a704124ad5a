/*
 * Implements the public analytics event parameters as a data class. The break id, ad URL,
 * framework and format are required, and the other fields may be null.
 */
package ru.renritec.adsdk.sdk.internal.core.analytics.model

import ru.renritec.adsdk.api.analytics.model.AdAnalyticsEventParams

internal data class AdAnalyticsEventParamsInternal(
    override val adBreakId: String,
    override val adUrl: String,
    override val adFramework: String,
    override val adFormat: String,
    override val adOwnerId: String?,
    override val adId: String?,
    override val campaignId: String?,
    override val errorCode: String?,
    override val errorUuid: String?,
    override var sdkVersion: String,
    override val adDuration: String?,
    override val skipOffset: String?
) : AdAnalyticsEventParams
