/*
 * Maps the current theme palette, read from a composition local, onto small immutable color sets
 * for the gallery's main and preview screens. Each composable function builds a new scheme on
 * every call, so the colors follow whichever palette the surrounding theme provides. The main
 * screen scheme nests a separate set for alphabet items and cards, while the preview set holds
 * only background, content and focus border.
 */
package ru.renritec.common.designsystem.gallery.common.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import ru.renritec.common.designsystem.core.theme.LocalAppColor

/**
 * Объект дизайн токенов главной страницы Gallery
 */
internal data object GalleryComponentsDefaults {
    /**
     * Цвета главной страницы
     */
    @Immutable
    data class GalleryComponentsMainScreenColorScheme(
        val background: Color,
        val content: Color,
        val alphabetItemColors: AlphabetItem,
        val focusedBorder: Color,
    ) {
        /**
         * Цвета всех элементов внутри алфавита
         */
        @Immutable
        data class AlphabetItem(
            val background: Color,
            val content: Color,
            val cardContent: Color,
            val componentCardBackground: Color,
            val groupCardBackground: Color,
            val openedGroupCardBorder: Color,
            val focusedBorder: Color,
        )
    }

    /**
     * Возвращает токены цветов главной страницы на основе текущей темы
     */
    @Composable
    fun mainScreenColors(): GalleryComponentsMainScreenColorScheme {
        // Reading the local here makes callers recompose when the provided palette changes.
        val colors = LocalAppColor.current
        // The focus border is the same palette value at screen level and inside the alphabet item
        // set, and main and item content share the primary content color.
        return GalleryComponentsMainScreenColorScheme(
            background = colors.background.renritecColors.page,
            content = colors.content.primary,
            alphabetItemColors =
                GalleryComponentsMainScreenColorScheme.AlphabetItem(
                    background = colors.controls.secondary,
                    content = colors.content.primary,
                    cardContent = colors.content.secondary,
                    componentCardBackground = colors.controls.invertColors.primary,
                    groupCardBackground = colors.controls.tertiary,
                    openedGroupCardBorder = colors.border.stateColors.disabled,
                    focusedBorder = colors.border.stateColors.focus,
                ),
            focusedBorder = colors.border.stateColors.focus,
        )
    }

    /**
     * Цвета страница окна превью компонент
     */
    @Composable
    fun previewScreenColors(): GalleryComponentsPreviewScreenColorScheme {
        val colors = LocalAppColor.current
        // Background, content and focus border use the same palette entries as the main screen, so
        // both screens match.
        return GalleryComponentsPreviewScreenColorScheme(
            background = colors.background.renritecColors.page,
            content = colors.content.primary,
            focusedBorder = colors.border.stateColors.focus,
        )
    }

    /**
     * Список цветов страницы окна превью компонент в галерее
     */
    @Immutable
    data class GalleryComponentsPreviewScreenColorScheme(
        val background: Color,
        val content: Color,
        val focusedBorder: Color,
    )
}
