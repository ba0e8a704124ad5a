package ru.renritec.common.designsystem.gallery.data.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Модель отображения группы компонентов галереи.
 */
data class GalleryComponentsGroupModel internal constructor(
    /** Название */
    override var nameResId: Int = 0,
    /** Список всех подкомпонентов внутри группы */
    var subItems: ImmutableList<GalleryComponentsItemModel>,
) : GalleryComponentsBaseItem {

    /**
     * Declared in the body, so equals and copy ignore it. It has the same value that items use.
     */
    override var contentType: String = "Item"
}
