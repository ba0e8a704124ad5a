/*
 * Pairs a rate prompt status with a Long timestamp in a Serializable value.
 */
package ru.renritec.app.manager.rate

import java.io.Serializable

data class RateChoice(val status: RateStatus, val imestamp: Long): Serializable {}
