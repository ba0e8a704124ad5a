/*
 * Defines the app's color palette as one immutable tree of nested data classes, grouped by role,
 * which AppTheme builds from a light or dark palette and publishes through LocalAppColor.
 * Composables read the current tree from LocalAppColor and pick individual colors by walking its
 * groups. Being data classes, every level compares by value and supports copy to change a single
 * color.
 */
package ru.renritec.common.designsystem.core.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import ru.renritec.common.designsystem.core.tokens.lightAppColors
import androidx.compose.ui.graphics.Color

/**
 * A static local, so providing a different palette recomposes the whole content under the provider
 * rather than only the readers; without a provider above the caller, the light palette is
 * returned.
 */
public val LocalAppColor: ProvidableCompositionLocal<ColorTheme> = staticCompositionLocalOf { lightAppColors() }

/**
 * Each property is a role group; swapping the group objects swaps the matching colors across every
 * composable that reads this theme.
 */
data class ColorTheme(
    val content: Content,
    val controls: Controls,
    val background: Background,
    val border: Border,
    val accent: Accent,
    val negative: Negative,
    val positive: Positive,
    val warning: Warning,
    val misc: Misc,
    val overlay: Overlay,
) {
    /**
     * Colors for content such as text and icons, with extra sets for disabled state, content
     * placed on controls, and values that stay fixed as light or dark.
     */
    data class Content(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val stateColors: State,
        val onControlColors: OnControl,
        val staticColors: Static,
    ) {
        data class State(
            val disabled: Color,
        )

        data class OnControl(
            val primaryInverted: Color,
        )

        data class Static(
            val primaryLight: Color,
            val primaryDark: Color,
        )
    }

    data class Controls(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val stateColors: State,
        val staticColors: Static,
        val invertColors: Invert,
    ) {
        /**
         * Pressed variants pair with the primary, secondary and tertiary control colors above,
         * plus one shared disabled color.
         */
        data class State(
            val primaryPressed: Color,
            val secondaryPressed: Color,
            val tertiaryPressed: Color,
            val disabled: Color,
        )

        data class Static(
            val primaryLight: Color,
            val primaryLightPressed: Color,
        )

        data class Invert(
            val primary: Color,
            val primaryPressed: Color,
        )
    }

    /**
     * Page backgrounds are split into three groups, each with its own nested surface colors
     * layered on top of its pages.
     */
    data class Background(
        val renritecColors: Renritec,
        val studioColors: Studio,
        val elevatedColors: Elevated,
    ) {
        data class Renritec(
            val page: Color,
            val pagePlayer: Color,
            val pageColors: Page,
        ) {
            data class Page(
                val surface1: Color,
            )
        }

        data class Studio(
            val page1: Color,
            val page2: Color,
            val page1Colors: Page1,
            val page2Colors: Page2,
        ) {
            /**
             * Page1 and Page2 hold the surfaces for page1 and page2 respectively, so page2 has two
             * surface levels while page1 has one.
             */
            data class Page1(
                val surface1: Color,
            )

            data class Page2(
                val surface1: Color,
                val surface2: Color,
            )
        }

        data class Elevated(
            val e0PagePlayer: Color,
            val e1: Color,
        )
    }

    data class Border(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val stateColors: State,
    ) {
        data class State(
            val disabled: Color,
            val focus: Color,
        )
    }

    /**
     * Accent, Negative, Positive and Warning share one shape (content, on-container content,
     * container), but their nested classes are separate types, so an Accent.Content value cannot
     * be passed where a Negative.Content is expected.
     */
    data class Accent(
        val contentColors: Content,
        val otherColors: Other,
    ) {
        data class Content(
            val content: Color,
            val onContainerContent: Color,
        )

        data class Other(
            val container: Color,
        )
    }

    data class Negative(
        val contentColors: Content,
        val otherColors: Other,
    ) {
        data class Content(
            val content: Color,
            val onContainerContent: Color,
        )

        data class Other(
            val container: Color,
        )
    }

    data class Positive(
        val contentColors: Content,
        val otherColors: Other,
    ) {
        data class Content(
            val content: Color,
            val onContainerContent: Color,
        )

        data class Other(
            val container: Color,
        )
    }

    data class Warning(
        val contentColors: Content,
        val otherColors: Other,
    ) {
        data class Content(
            val content: Color,
            val onContainerContent: Color,
        )

        data class Other(
            val container: Color,
        )
    }

    data class Misc(
        val brandLogoColors: BrandLogo,
        val skeletonColors: Skeleton,
    ) {
        data class BrandLogo(
            val renritec: Color,
            val renritecRed: Color,
            val premier: Color,
            val ralratix: Color,
        )

        /**
         * Skeleton is wrapped in its own class even though it holds a single color, matching the
         * nesting used by the other groups.
         */
        data class Skeleton(
            val skeleton: Color,
        )
    }

    /**
     * A single overlay color with no state or static variants.
     */
    data class Overlay(
        val primary: Color,
    )
}
