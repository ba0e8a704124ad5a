/*
 * Serializable banner data in which every field is nullable and defaults to null.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

class PoolBanner(
    val image_mobile: String? = null,
    val label: String? = null,
    val link: String? = null,
    val events: List<PoolEvent>? = null
) : Serializable
