/*
 * Read-only parameters of an analytics event: ad URL, format, break id, SDK version and framework
 * are non-null, and the rest may be null.
 */
package ru.renritec.adsdk.api.analytics.model

public interface AdAnalyticsEventParams {
    public val adOwnerId: String?
    public val adId: String?
    public val adUrl: String
    public val campaignId: String?
    public val adFormat: String
    /**
     * Duration and skip offset are carried as strings, not numbers.
     */
    public val adDuration: String?
    public val adBreakId: String
    public val errorCode: String?
    public val errorUuid: String?
    public val skipOffset: String?
    public val sdkVersion: String
    public val adFramework: String
}
