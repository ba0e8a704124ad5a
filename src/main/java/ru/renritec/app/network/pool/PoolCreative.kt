/*
 * Serializable creative entry with source, duration, click-through link and events, each nullable
 * and defaulting to null.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

class PoolCreative(
    val id: String? = null,
    val type: String? = null,
    val src: String? = null,
    val duration: Int? = null,
    val click_through: String? = null,
    val events: List<PoolEvent>? = null
) : Serializable
