/*
 * Serializable navigation payload; slug, name and links default to null when absent.
 */
package ru.renritec.tv.feature.sidebar.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NavigationResult(
    val slug: String? = null,
    val name: String? = null,
    val links: List<NavigationLink>? = null,
)
