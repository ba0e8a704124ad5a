/*
 * Maps a list index to the content type of the item at that position by applying contentType, so
 * the lazy list can reuse rows whose types match.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.main.alphabetitem.base

import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsBaseItem as ComponentItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Возвращает тип содержимого элемента списка по его индексу.
 */
class AlphabetItemContentTypeLambda(
    private val contentType: (ComponentItem) -> Any?,
    private val items: List<ComponentItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(index: Int) = contentType(items[index])
}
