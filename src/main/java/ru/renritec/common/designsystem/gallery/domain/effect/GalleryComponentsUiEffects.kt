/*
 * Groups UI side effects per gallery screen; only the preview screen defines one, a request to
 * show the theme dialog.
 */
package ru.renritec.common.designsystem.gallery.domain.effect

import ru.renritec.showcase.domain.SideEffect.UiSideEffect

internal sealed interface GalleryComponentsUiEffects {
    sealed interface MainScreenUiEffects : UiSideEffect

    sealed interface PreviewScreenUiEffects : UiSideEffect {
        data object ShowChangeThemeDialog : PreviewScreenUiEffects
    }
}
