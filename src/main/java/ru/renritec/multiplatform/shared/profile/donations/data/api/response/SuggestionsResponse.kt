/*
 * Serializable wrapper for a required list of suggestion strings under results.
 */
package ru.renritec.multiplatform.shared.profile.donations.data.api.response

import kotlinx.serialization.Serializable

@Serializable
public data class SuggestionsResponse(
    val results: List<String>
)
