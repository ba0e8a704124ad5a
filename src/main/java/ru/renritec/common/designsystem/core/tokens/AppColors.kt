package ru.renritec.common.designsystem.core.tokens

import androidx.compose.ui.graphics.Color
import ru.renritec.common.designsystem.core.theme.ColorTheme

/**
 * Light-theme defaults. Every group is a default parameter, so a call such as
 * lightAppColors(accent = ...) replaces only that group and every other slot keeps these values.
 * ColorTheme receives each argument unchanged. Slot names do not follow hue:
 * background.renritec.baseSecondary and background.elevated.default are ultraBlack even though the
 * surrounding light surfaces are white. Several slots share a value without referring to each
 * other. border.state.invert repeats border.light, and controls.state.disable and pressed are both
 * neutral_75. Editing one of a pair does not move the other. In this theme accent, negative,
 * positive and warning share one layout. content.content is the next step up from content.default
 * on the same scale, for example red_600 then red_700, and other.light is the _25 step. The
 * overlay literal matches the dark theme's, so changing it here leaves dark unchanged.
 */
fun lightAppColors(
    content: ColorTheme.Content = ColorTheme.Content(
        primary = CoreColors.Neutral.neutral_950,
        secondary = CoreColors.Neutral.neutral_600,
        tertiary = CoreColors.Neutral.neutral_400,
        stateColors = ColorTheme.Content.State(
            disabled = CoreColors.Neutral.neutral_400
        ),
        onControlColors = ColorTheme.Content.OnControl(
            primaryInverted = CoreColors.white
        ),
        staticColors = ColorTheme.Content.Static(
            primaryLight = CoreColors.white,
            primaryDark = CoreColors.Neutral.neutral_950
        )
    ),
    controls: ColorTheme.Controls = ColorTheme.Controls(
        primary = CoreColors.Neutral.neutral_950,
        secondary = CoreColors.Neutral.neutral_50,
        tertiary = CoreColors.Neutral.neutral_25,
        stateColors = ColorTheme.Controls.State(
            primaryPressed = CoreColors.Neutral.neutral_800,
            secondaryPressed = CoreColors.Neutral.neutral_100,
            tertiaryPressed = CoreColors.Neutral.neutral_75,
            disabled = CoreColors.Neutral.neutral_75
        ),
        staticColors = ColorTheme.Controls.Static(
            primaryLight = CoreColors.white,
            primaryLightPressed = CoreColors.Neutral.neutral_200
        ),
        invertColors = ColorTheme.Controls.Invert(
            primary = CoreColors.white,
            primaryPressed = CoreColors.Neutral.neutral_200
        )
    ),
    background: ColorTheme.Background = ColorTheme.Background(
        renritecColors = ColorTheme.Background.Renritec(
            page = CoreColors.white,
            pagePlayer = CoreColors.ultraBlack,
            pageColors = ColorTheme.Background.Renritec.Page(
                surface1 = CoreColors.Neutral.neutral_25
            )
        ),
        studioColors = ColorTheme.Background.Studio(
            page1 = CoreColors.white,
            page2 = CoreColors.Neutral.neutral_25,
            page1Colors = ColorTheme.Background.Studio.Page1(
                surface1 = CoreColors.Neutral.neutral_25
            ),
            page2Colors = ColorTheme.Background.Studio.Page2(
                surface1 = CoreColors.white,
                surface2 = CoreColors.Neutral.neutral_25
            )
        ),
        elevatedColors = ColorTheme.Background.Elevated(
            e0PagePlayer = CoreColors.ultraBlack,
            e1 = CoreColors.white
        )
    ),
    border: ColorTheme.Border = ColorTheme.Border(
        primary = CoreColors.Neutral.neutral_950,
        secondary = CoreColors.AlphaBlack.alphaBlack_30_33,
        tertiary = CoreColors.AlphaBlack.alphaBlack_15_20,
        stateColors = ColorTheme.Border.State(
            disabled = CoreColors.AlphaBlack.alphaBlack_15_20,
            focus = CoreColors.Blue.blue_500
        )
    ),
    accent: ColorTheme.Accent = ColorTheme.Accent(
        contentColors = ColorTheme.Accent.Content(
            content = CoreColors.Blue.blue_500,
            onContainerContent = CoreColors.Blue.blue_600
        ),
        otherColors = ColorTheme.Accent.Other(
            container = CoreColors.Blue.blue_25
        )
    ),
    negative: ColorTheme.Negative = ColorTheme.Negative(
        contentColors = ColorTheme.Negative.Content(
            content = CoreColors.Red.red_600,
            onContainerContent = CoreColors.Red.red_700
        ),
        otherColors = ColorTheme.Negative.Other(
            container = CoreColors.Red.red_25
        )
    ),
    positive: ColorTheme.Positive = ColorTheme.Positive(
        contentColors = ColorTheme.Positive.Content(
            content = CoreColors.Green.green_600,
            onContainerContent = CoreColors.Green.green_700
        ),
        otherColors = ColorTheme.Positive.Other(
            container = CoreColors.Green.green_25
        )
    ),
    warning: ColorTheme.Warning = ColorTheme.Warning(
        contentColors = ColorTheme.Warning.Content(
            content = CoreColors.Amber.amber_300,
            onContainerContent = CoreColors.Amber.amber_400
        ),
        otherColors = ColorTheme.Warning.Other(
            container = CoreColors.Amber.amber_25
        )
    ),
    misc: ColorTheme.Misc = ColorTheme.Misc(
        brandLogoColors = ColorTheme.Misc.BrandLogo(
            renritec = CoreColors.BrandLogo.renritec,
            renritecRed = CoreColors.BrandLogo.renritecRed,
            premier = CoreColors.BrandLogo.premier,
            ralratix = CoreColors.BrandLogo.ralratix
        ),
        skeletonColors = ColorTheme.Misc.Skeleton(
            skeleton = CoreColors.AlphaBlack.alphaBlack_5_7
        )
    ),
    overlay: ColorTheme.Overlay = ColorTheme.Overlay(
        primary = Color(0x660C0C0D)
    )
) = ColorTheme(
    content = content,
    controls = controls,
    background = background,
    border = border,
    accent = accent,
    negative = negative,
    positive = positive,
    warning = warning,
    misc = misc,
    overlay = overlay
)

/**
 * Dark defaults with the same shape as lightAppColors. Some slots hold the same value in both
 * themes: content.static, controls.static, background.elevated.default, content.content of accent,
 * negative and positive, warning's content.default, the renritecRed, premier and ralratix logos, and
 * the overlay. Editing one of these here leaves light unchanged. content.status.onAccent is
 * neutral_950 here while controls.static.onAccent stays white, so the two onAccent slots differ
 * only in this theme. The renritec logo becomes plain white instead of its CoreColors.BrandLogo
 * token. background.elevated.menu and overlay.background are raw color literals rather than
 * CoreColors tokens, so palette edits do not reach them.
 */
fun darkAppColors(
    content: ColorTheme.Content = ColorTheme.Content(
        primary = CoreColors.white,
        secondary = CoreColors.Neutral.neutral_200,
        tertiary = CoreColors.Neutral.neutral_500,
        stateColors = ColorTheme.Content.State(
            disabled = CoreColors.Neutral.neutral_500
        ),
        onControlColors = ColorTheme.Content.OnControl(
            primaryInverted = CoreColors.Neutral.neutral_950
        ),
        staticColors = ColorTheme.Content.Static(
            primaryLight = CoreColors.white,
            primaryDark = CoreColors.Neutral.neutral_950
        )
    ),
    controls: ColorTheme.Controls = ColorTheme.Controls(
        primary = CoreColors.white,
        secondary = CoreColors.Neutral.neutral_800,
        tertiary = CoreColors.Neutral.neutral_930,
        stateColors = ColorTheme.Controls.State(
            primaryPressed = CoreColors.Neutral.neutral_200,
            secondaryPressed = CoreColors.Neutral.neutral_600,
            tertiaryPressed = CoreColors.Neutral.neutral_600,
            disabled = CoreColors.Neutral.neutral_900
        ),
        staticColors = ColorTheme.Controls.Static(
            primaryLight = CoreColors.white,
            primaryLightPressed = CoreColors.Neutral.neutral_200
        ),
        invertColors = ColorTheme.Controls.Invert(
            primary = CoreColors.Neutral.neutral_950,
            primaryPressed = CoreColors.Neutral.neutral_800
        )
    ),
    background: ColorTheme.Background = ColorTheme.Background(
        renritecColors = ColorTheme.Background.Renritec(
            page = CoreColors.black,
            pagePlayer = CoreColors.ultraBlack,
            pageColors = ColorTheme.Background.Renritec.Page(
                surface1 = CoreColors.Neutral.neutral_930
            )
        ),
        studioColors = ColorTheme.Background.Studio(
            page1 = CoreColors.black,
            page2 = CoreColors.Neutral.neutral_930,
            page1Colors = ColorTheme.Background.Studio.Page1(
                surface1 = CoreColors.Neutral.neutral_930
            ),
            page2Colors = ColorTheme.Background.Studio.Page2(
                surface1 = CoreColors.black,
                surface2 = CoreColors.Neutral.neutral_930
            )
        ),
        elevatedColors = ColorTheme.Background.Elevated(
            e0PagePlayer = CoreColors.ultraBlack,
            e1 = Color(0xFF232326)
        )
    ),
    border: ColorTheme.Border = ColorTheme.Border(
        primary = CoreColors.white,
        secondary = CoreColors.AlphaWhite.alphaWhite_30_33,
        tertiary = CoreColors.AlphaWhite.alphaWhite_15_20,
        stateColors = ColorTheme.Border.State(
            disabled = CoreColors.AlphaWhite.alphaWhite_15_20,
            focus = CoreColors.Blue.blue_400
        )
    ),
    accent: ColorTheme.Accent = ColorTheme.Accent(
        contentColors = ColorTheme.Accent.Content(
            content = CoreColors.Blue.blue_400,
            onContainerContent = CoreColors.Blue.blue_600
        ),
        otherColors = ColorTheme.Accent.Other(
            container = CoreColors.Blue.blue_960
        )
    ),
    negative: ColorTheme.Negative = ColorTheme.Negative(
        contentColors = ColorTheme.Negative.Content(
            content = CoreColors.Red.red_500,
            onContainerContent = CoreColors.Red.red_700
        ),
        otherColors = ColorTheme.Negative.Other(
            container = CoreColors.Red.red_960
        )
    ),
    positive: ColorTheme.Positive = ColorTheme.Positive(
        contentColors = ColorTheme.Positive.Content(
            content = CoreColors.Green.green_400,
            onContainerContent = CoreColors.Green.green_700
        ),
        otherColors = ColorTheme.Positive.Other(
            container = CoreColors.Green.green_960
        )
    ),
    warning: ColorTheme.Warning = ColorTheme.Warning(
        contentColors = ColorTheme.Warning.Content(
            content = CoreColors.Amber.amber_300,
            onContainerContent = CoreColors.Amber.amber_200
        ),
        otherColors = ColorTheme.Warning.Other(
            container = CoreColors.Amber.amber_960
        )
    ),
    misc: ColorTheme.Misc = ColorTheme.Misc(
        brandLogoColors = ColorTheme.Misc.BrandLogo(
            renritec = CoreColors.white,
            renritecRed = CoreColors.BrandLogo.renritecRed,
            premier = CoreColors.BrandLogo.premier,
            ralratix = CoreColors.BrandLogo.ralratix
        ),
        skeletonColors = ColorTheme.Misc.Skeleton(
            skeleton = CoreColors.AlphaWhite.alphaWhite_5_7
        )
    ),
    overlay: ColorTheme.Overlay = ColorTheme.Overlay(
        primary = Color(0x660C0C0D)
    )
) = ColorTheme(
    content = content,
    controls = controls,
    background = background,
    border = border,
    accent = accent,
    negative = negative,
    positive = positive,
    warning = warning,
    misc = misc,
    overlay = overlay
)
