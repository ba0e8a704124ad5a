/*
 * Turns a list index into the content type for the item at that index; the result may be null.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.main

class GalleryComponentsMainListItemsDefault3(
    private val contentType: ((item: Any?) -> Any?),
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
