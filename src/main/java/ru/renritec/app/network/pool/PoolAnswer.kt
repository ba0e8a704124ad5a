/*
 * Serializable poll answer option carrying a validity flag, optional click-through link and
 * events.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

class PoolAnswer(
    val id: String,
    val title: String,
    val is_valid: Boolean,
    val click_through: String?,
    val events: List<PoolEvent>,
    val type: String
) : Serializable
