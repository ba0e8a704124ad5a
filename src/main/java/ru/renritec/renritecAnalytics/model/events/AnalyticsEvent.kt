/*
 * Base for named analytics events carrying an optional action and extra key-value pairs.
 */
package ru.renritec.renritecAnalytics.model.events

abstract class AnalyticsEvent(val name: String, val action: String?, vararg val additionalParams: Pair<String, Any>?)
