/*
 * Turns a list index into the key that the key function gives for the item at that index; indexes
 * outside items throw.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.main

class GalleryComponentsMainListItemsDefault2(
    private val key: ((item: Any?) -> Any),
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key(items[p1])
}
