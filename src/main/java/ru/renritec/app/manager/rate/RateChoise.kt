/*
 * Pairs a rating-prompt status with the millisecond time it was recorded.
 */
package ru.renritec.app.manager.rate

import java.io.Serializable

data class RateChoise(
    val status: RateStatus,
    val imestamp: Long
): Serializable
