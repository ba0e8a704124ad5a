/*
 * Parses a Content-Type header value into its type and subtype tokens, falling back to the shared
 * EMPTY value.
 */
package ru.renritec.common.traffic.monitor.store

import java.util.regex.Pattern

data class TrafficContentType(val type: String, val subType: String, val rawType: String) {
    companion object {

        /**
         * lookingAt matches only from the start, so "text/html; charset=utf-8" yields text/html
         * and its parameters are ignored; null, non-matching input or a literal "unknown" token
         * returns EMPTY.
         */
        internal fun from(contentType: String?): TrafficContentType {
            if (contentType == null) {
                return EMPTY
            }

            val matcher = PATTERN.matcher(contentType)
            if (!matcher.lookingAt() || matcher.groupCount() < 2) {
                return EMPTY
            }

            val type = matcher.group(1) ?: UNKNOWN
            val subType = matcher.group(2) ?: UNKNOWN

            return if (type == UNKNOWN || subType == UNKNOWN) {
                EMPTY
            } else {
                TrafficContentType(
                    type = type,
                    subType = subType,
                    rawType = type
                )
            }
        }

        /**
         * Each side is one or more token characters, and the slash between them is required.
         */
        private val PATTERN =
            Pattern.compile("([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)")
        private const val UNKNOWN = "unknown"
        val EMPTY = TrafficContentType(UNKNOWN, UNKNOWN, "$UNKNOWN/$UNKNOWN")
    }
}
