/*
 * Carries an optional sponsor image and duration as a Serializable value.
 */
package ru.renritec.app.network.pool

import java.io.Serializable

class PoolSponsor(
    val image: String? = null,
    val duration: Int? = null,
) : Serializable
