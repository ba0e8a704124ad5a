/*
 * Deprecated event whose obtainParameters merges the sender (as "From") and then the parameters
 * into a key-sorted map, falling back to the name when neither adds anything.
 */
package ru.renritec.analytics.old.core.model

import java.util.TreeMap

/**
 * @see [AnalyticsEvent]
 */
@Deprecated("use AnalyticsEvent instead")
data class AEvent(
    val name: String,
    val from: String? = null,
    val parameters: Map<String, String>? = null
) {
    fun obtainParameters(): TreeMap<String, String> =
        TreeMap<String, String>().apply {
            from?.let { this["From"] = it }
            parameters?.let { putAll(it) }
            if (isEmpty()) {
                this["name"] = name
            }
        }
}
