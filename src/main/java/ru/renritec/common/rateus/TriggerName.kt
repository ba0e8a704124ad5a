package ru.renritec.common.rateus

/**
 * The rate-us trigger a [TriggerConfig] names; written from its callers (the config's `name` and
 * the counter of [RateUsTriggersMemoryDataSource]). A name no entry knows is [UNKNOWN].
 */
enum class TriggerName(val value: String) {
    LIKE_VIDEO("like_video"),
    UNKNOWN("");

    companion object {
        fun parseType(value: String): TriggerName = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
