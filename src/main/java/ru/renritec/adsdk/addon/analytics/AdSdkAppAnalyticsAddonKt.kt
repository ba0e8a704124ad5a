/*
 * Every AdSdk receiver returns the same AdSdkAppAnalyticsAddon object as its analytics API.
 */
package ru.renritec.adsdk.addon.analytics

import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.addon.analytics.api.AdSdkAnalyticsApi

public val AdSdk.analytics: AdSdkAnalyticsApi
    get() = AdSdkAppAnalyticsAddon
