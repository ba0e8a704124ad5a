/*
 * Serializable holder of integer day counts, mapped to snake_case keys such as after_ignore.
 */
package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four plain fields have no default, so input lacking any of them fails to decode; the two
 * and_close fields default to null when absent.
 */
@Serializable
data class CooldownDays(
    @SerialName(value = "after_ignore")
    val afterIgnore: Int,

    @SerialName(value = "after_dismiss")
    val afterDismiss: Int,

    @SerialName(value = "after_negative")
    val afterNegative: Int,

    @SerialName(value = "after_positive")
    val afterPositive: Int,

    @SerialName(value = "after_negative_and_close")
    val afterNegativeAndClose: Int? = null,

    @SerialName(value = "after_positive_and_close")
    val afterPositiveAndClose: Int? = null,
)
