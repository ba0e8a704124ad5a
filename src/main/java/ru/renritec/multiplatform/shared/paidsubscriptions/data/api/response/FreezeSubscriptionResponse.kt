/*
 * Serializable response wrapping an optional nested Result whose flags and texts are all nullable,
 * defaulting to null when absent.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class FreezeSubscriptionResponse(
    val result: Result? = null
) {

    /**
     * Result must be serializable itself so that the enclosing response can decode the nested
     * object.
     */
    @Serializable
    internal data class Result(
        val isTariffChange: Boolean? = null,
        val isFreezer: Boolean? = null,
        val title: String? = null,
        val description: String? = null
    )
}
