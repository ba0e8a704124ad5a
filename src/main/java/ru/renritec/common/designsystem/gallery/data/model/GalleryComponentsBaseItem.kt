package ru.renritec.common.designsystem.gallery.data.model

/**
 * Базовая модель элемента списка галереи компонентов.
 */
interface GalleryComponentsBaseItem {

    /** Общий тип для всех моделей отображения компонента */
    val contentType: String

    /** Название */
    val nameResId: Int
}
