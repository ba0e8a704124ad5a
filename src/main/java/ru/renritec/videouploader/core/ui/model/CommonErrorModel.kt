/*
 * Immutable error value; with no arguments, title and message are null and quit is false.
 */
package ru.renritec.videouploader.core.ui.model

internal data class CommonErrorModel(
    val title: String? = null,
    val message: String? = null,
    val quit: Boolean = false,
)
