/*
 * Pairs a non-null value with a flag recording whether that value is currently selected.
 */
package ru.renritec.videouploader.categoryselector.ui.model

data class SelectableItem<T : Any> (
    val item: T,
    val isSelected: Boolean
)
