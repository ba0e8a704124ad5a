/*
 * Per-platform setup: the init key and whether events are forwarded.
 */
package ru.renritec.renritecAnalytics.model

class AnalyticsPlatformParams(
    val platform: AnalyticsPlatformType,
    val key: String?,
    val sendEvents: Boolean,
)
