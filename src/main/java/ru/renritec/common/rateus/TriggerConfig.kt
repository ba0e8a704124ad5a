package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields have no defaults, so an entry missing enabled, name or min_count fails to decode.
 */
@Serializable
data class TriggerConfig(
    @SerialName("enabled")
    val isEnabled: Boolean,
    @SerialName("name")
    val triggerValue: String,
    @SerialName("min_count")
    val minCount: Int,
) {
    // Optional in the serialized form; derived from the name when absent.
    val trigger: TriggerName = TriggerName.parseType(triggerValue)
}
