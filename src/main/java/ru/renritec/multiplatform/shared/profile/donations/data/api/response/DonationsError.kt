/*
 * Serializable error body that nests lists of url messages under donations; only the first message
 * is ever read back.
 */
package ru.renritec.multiplatform.shared.profile.donations.data.api.response

import kotlinx.serialization.Serializable

@Serializable
public data class DonationsError(
    private val donations: List<UrlError>? = null
) {
    @Serializable
    public data class UrlError(
        val url: List<String>? = null
    )

    /**
     * Returns an empty string when any level is missing or empty.
     */
    public fun extractErrorMessage(): String {
        return donations?.firstOrNull()?.url?.firstOrNull().orEmpty()
    }
}
