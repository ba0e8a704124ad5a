/*
 * Immutable value holding a category's numeric id and its name.
 */
package ru.renritec.videouploader.core.ui.model

data class CategoryItemUi(
    val id: Int,
    val name: String,
)
