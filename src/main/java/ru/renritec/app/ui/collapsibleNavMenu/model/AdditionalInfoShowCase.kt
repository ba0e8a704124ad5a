/*
 * Pairs an info text with exactly one AdditionalInfoLink; neither may be null.
 */
package ru.renritec.app.ui.collapsibleNavMenu.model

data class AdditionalInfoShowCase(
    val info: String,
    val link: AdditionalInfoLink
)
