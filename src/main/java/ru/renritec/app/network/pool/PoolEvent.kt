/*
 * Serializable pair of an event type and the URL tied to it.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

class PoolEvent(
    val type: String,
    val url: String
) : Serializable
