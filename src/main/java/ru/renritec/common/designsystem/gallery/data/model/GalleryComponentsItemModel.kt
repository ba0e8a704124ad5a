package ru.renritec.common.designsystem.gallery.data.model

import ru.renritec.common.designsystem.gallery.common.ComponentType

/**
 * Модель отображения элемента в списке компонентов галереи.
 */
data class GalleryComponentsItemModel(
    override val nameResId: Int,
    val type: ComponentType,
) : GalleryComponentsBaseItem {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override val contentType: String = "Item"
}
