package ru.renritec.videouploader.core.ui.model

/**
 * Category for the UI: numeric id plus the name shown.
 */
internal data class CategoryItemUi(
    val id: Int,
    val name: String,
)
