/*
 * Builds a one-entry attribute map whose screen_type tells native shorts from SDK shorts.
 */
package ru.renritec.performanceanalytics.utils

internal object ShortsPerformanceAttributes {
    fun buildAttributes(isNativeCall: Boolean): Map<String, String> {
        return mapOf(
            "screen_type" to if (isNativeCall) "native_shorts" else "sdk_shorts"
        )
    }
}
