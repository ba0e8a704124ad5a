package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.headercontent

/**
 * Where GalleryComponentsContentWithHeader places the header against its content (the four
 * branches of its measure policy; Loader passes TOP).
 */
enum class GalleryComponentsHeaderPosition {
    START,
    TOP,
    END,
    BOTTOM,
}
