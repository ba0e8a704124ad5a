/*
 * Describes a reactions response as a kotlinx-serializable model, with optional default positive
 * and negative ids and two reaction lists that become empty when absent.
 */
package ru.renritec.multiplatform.shared.video.likes.datasourse.response

import kotlinx.serialization.Serializable

@Serializable
data class GetReactionsResponse(
    val defaultPositiveId: Int? = null,
    val defaultNegativeId: Int? = null,
    val positive: List<Reaction> = emptyList(),
    val negative: List<Reaction> = emptyList(),
) {

    /**
     * Every field has a null default, so a reaction object missing any key still decodes.
     */
    @Serializable
    data class Reaction(
        val id: Int? = null,
        val url: String? = null,
        val name: String? = null,
        val tooltip: String? = null,
        val contrastColor: String? = null,
    )
}
