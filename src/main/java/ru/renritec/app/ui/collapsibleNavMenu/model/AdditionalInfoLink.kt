/*
 * Holds a display name paired with a URL string, stored exactly as given with no validation.
 */
package ru.renritec.app.ui.collapsibleNavMenu.model

data class AdditionalInfoLink(
    val name: String,
    val url: String
)
