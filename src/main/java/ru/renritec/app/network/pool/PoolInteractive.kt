/*
 * Serializable interactive poll: question, answer list, optional events and an integer multicheck
 * value.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

class PoolInteractive(
    val id: String,
    val type: String,
    val question: String,
    val answer: List<PoolAnswer>,
    val events: List<PoolEvent>?,
    val multicheck: Int
) : Serializable
