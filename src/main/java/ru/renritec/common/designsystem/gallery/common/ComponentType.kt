package ru.renritec.common.designsystem.gallery.common

import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsPreviewBaseContent
import ru.renritec.common.designsystem.gallery.presentation.ui.previews.button.Button
import ru.renritec.common.designsystem.gallery.presentation.ui.previews.loader.Loader

enum class ComponentType {
    LOADER,
    BUTTON,
    BUTTON_ICON;

    /**
     * Each call builds fresh instances, so no model or filter state is shared between calls. The
     * when has no else, so a new enum constant will not compile until it gets a branch here.
     */
    internal fun getContent(): GalleryComponentsPreviewBaseContent {
        return when (this) {
            LOADER -> Loader()
            // The button preview also shows the icon button, under its "BUTTON ICON" type chip.
            BUTTON, BUTTON_ICON -> Button()
        }
    }
}
