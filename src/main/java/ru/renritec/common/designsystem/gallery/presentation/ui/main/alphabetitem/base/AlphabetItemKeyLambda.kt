/*
 * Maps a list index to the key of its item through the key function; lazy list keys have to be
 * unique, because the list tracks its rows by them.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.main.alphabetitem.base

import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsBaseItem as ComponentItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Возвращает ключ элемента списка по его индексу.
 */
class AlphabetItemKeyLambda(
    private val key: (ComponentItem) -> Any,
    private val items: List<ComponentItem>
) : Lambda<Any>(1), Function1<Int, Any> {

    override fun invoke(index: Int) = key(items[index])
}
