package ru.renritec.common.designsystem.gallery.presentation.ui.main

/**
 *  Returns null for every item.
 */
object GalleryComponentsMainListItemsDefault1 : Function1<Any?, Any?> {
    /**
     * The argument is never read, so the result cannot depend on it.
     */
    override fun invoke(p1: Any?): Any? = null
}
