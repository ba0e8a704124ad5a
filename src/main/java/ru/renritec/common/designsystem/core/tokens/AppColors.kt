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
        default = CoreColors.Neutral.neutral_950,
        onControl = CoreColors.Neutral.neutral_600,
        disabled = CoreColors.Neutral.neutral_400,
        invert = ColorTheme.Content.State(
            default = CoreColors.Neutral.neutral_400
        ),
        status = ColorTheme.Content.OnControl(
            onAccent = CoreColors.white
        ),
        static = ColorTheme.Content.Static(
            onColored = CoreColors.white,
            onInverted = CoreColors.Neutral.neutral_950
        )
    ),
    controls: ColorTheme.Controls = ColorTheme.Controls(
        primary = CoreColors.Neutral.neutral_950,
        secondary = CoreColors.Neutral.neutral_50,
        tertiary = CoreColors.Neutral.neutral_25,
        state = ColorTheme.Controls.State(
            invert = CoreColors.Neutral.neutral_800,
            hover = CoreColors.Neutral.neutral_100,
            disable = CoreColors.Neutral.neutral_75,
            pressed = CoreColors.Neutral.neutral_75
        ),
        static = ColorTheme.Controls.Static(
            onAccent = CoreColors.white,
            onColored = CoreColors.Neutral.neutral_200
        ),
        invert = ColorTheme.Controls.Invert(
            static = CoreColors.white,
            disable = CoreColors.Neutral.neutral_200
        )
    ),
    background: ColorTheme.Background = ColorTheme.Background(
        renritec = ColorTheme.Background.Renritec(
            basePrimary = CoreColors.white,
            baseSecondary = CoreColors.ultraBlack,
            page = ColorTheme.Background.Renritec.Page(
                blend = CoreColors.Neutral.neutral_25
            )
        ),
        studio = ColorTheme.Background.Studio(
            basePrimary = CoreColors.white,
            baseSecondary = CoreColors.Neutral.neutral_25,
            page1 = ColorTheme.Background.Studio.Page1(
                blend = CoreColors.Neutral.neutral_25
            ),
            page2 = ColorTheme.Background.Studio.Page2(
                background = CoreColors.white,
                blend = CoreColors.Neutral.neutral_25
            )
        ),
        elevated = ColorTheme.Background.Elevated(
            default = CoreColors.ultraBlack,
            menu = CoreColors.white
        )
    ),
    border: ColorTheme.Border = ColorTheme.Border(
        default = CoreColors.Neutral.neutral_950,
        heavy = CoreColors.AlphaBlack.alphaBlack_30_33,
        light = CoreColors.AlphaBlack.alphaBlack_15_20,
        state = ColorTheme.Border.State(
            invert = CoreColors.AlphaBlack.alphaBlack_15_20,
            focus = CoreColors.Blue.blue_500
        )
    ),
    accent: ColorTheme.Accent = ColorTheme.Accent(
        content = ColorTheme.Accent.Content(
            default = CoreColors.Blue.blue_500,
            content = CoreColors.Blue.blue_600
        ),
        other = ColorTheme.Accent.Other(
            light = CoreColors.Blue.blue_25
        )
    ),
    negative: ColorTheme.Negative = ColorTheme.Negative(
        content = ColorTheme.Negative.Content(
            default = CoreColors.Red.red_600,
            content = CoreColors.Red.red_700
        ),
        other = ColorTheme.Negative.Other(
            light = CoreColors.Red.red_25
        )
    ),
    positive: ColorTheme.Positive = ColorTheme.Positive(
        content = ColorTheme.Positive.Content(
            default = CoreColors.Green.green_600,
            content = CoreColors.Green.green_700
        ),
        other = ColorTheme.Positive.Other(
            light = CoreColors.Green.green_25
        )
    ),
    warning: ColorTheme.Warning = ColorTheme.Warning(
        content = ColorTheme.Warning.Content(
            default = CoreColors.Amber.amber_300,
            content = CoreColors.Amber.amber_400
        ),
        other = ColorTheme.Warning.Other(
            light = CoreColors.Amber.amber_25
        )
    ),
    misc: ColorTheme.Misc = ColorTheme.Misc(
        brandLogo = ColorTheme.Misc.BrandLogo(
            renritec = CoreColors.BrandLogo.renritec,
            renritecRed = CoreColors.BrandLogo.renritecRed,
            premier = CoreColors.BrandLogo.premier,
            ralratix = CoreColors.BrandLogo.ralratix
        ),
        skeleton = ColorTheme.Misc.Skeleton(
            background = CoreColors.AlphaBlack.alphaBlack_5_7
        )
    ),
    overlay: ColorTheme.Overlay = ColorTheme.Overlay(
        background = Color(0x660C0C0D)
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
        default = CoreColors.white,
        onControl = CoreColors.Neutral.neutral_200,
        disabled = CoreColors.Neutral.neutral_500,
        invert = ColorTheme.Content.State(
            default = CoreColors.Neutral.neutral_500
        ),
        status = ColorTheme.Content.OnControl(
            onAccent = CoreColors.Neutral.neutral_950
        ),
        static = ColorTheme.Content.Static(
            onColored = CoreColors.white,
            onInverted = CoreColors.Neutral.neutral_950
        )
    ),
    controls: ColorTheme.Controls = ColorTheme.Controls(
        primary = CoreColors.white,
        secondary = CoreColors.Neutral.neutral_800,
        tertiary = CoreColors.Neutral.neutral_930,
        state = ColorTheme.Controls.State(
            invert = CoreColors.Neutral.neutral_200,
            hover = CoreColors.Neutral.neutral_600,
            disable = CoreColors.Neutral.neutral_600,
            pressed = CoreColors.Neutral.neutral_900
        ),
        static = ColorTheme.Controls.Static(
            onAccent = CoreColors.white,
            onColored = CoreColors.Neutral.neutral_200
        ),
        invert = ColorTheme.Controls.Invert(
            static = CoreColors.Neutral.neutral_950,
            disable = CoreColors.Neutral.neutral_800
        )
    ),
    background: ColorTheme.Background = ColorTheme.Background(
        renritec = ColorTheme.Background.Renritec(
            basePrimary = CoreColors.black,
            baseSecondary = CoreColors.ultraBlack,
            page = ColorTheme.Background.Renritec.Page(
                blend = CoreColors.Neutral.neutral_930
            )
        ),
        studio = ColorTheme.Background.Studio(
            basePrimary = CoreColors.black,
            baseSecondary = CoreColors.Neutral.neutral_930,
            page1 = ColorTheme.Background.Studio.Page1(
                blend = CoreColors.Neutral.neutral_930
            ),
            page2 = ColorTheme.Background.Studio.Page2(
                background = CoreColors.black,
                blend = CoreColors.Neutral.neutral_930
            )
        ),
        elevated = ColorTheme.Background.Elevated(
            default = CoreColors.ultraBlack,
            menu = Color(0xFF232326)
        )
    ),
    border: ColorTheme.Border = ColorTheme.Border(
        default = CoreColors.white,
        heavy = CoreColors.AlphaWhite.alphaWhite_30_33,
        light = CoreColors.AlphaWhite.alphaWhite_15_20,
        state = ColorTheme.Border.State(
            invert = CoreColors.AlphaWhite.alphaWhite_15_20,
            focus = CoreColors.Blue.blue_400
        )
    ),
    accent: ColorTheme.Accent = ColorTheme.Accent(
        content = ColorTheme.Accent.Content(
            default = CoreColors.Blue.blue_400,
            content = CoreColors.Blue.blue_600
        ),
        other = ColorTheme.Accent.Other(
            light = CoreColors.Blue.blue_960
        )
    ),
    negative: ColorTheme.Negative = ColorTheme.Negative(
        content = ColorTheme.Negative.Content(
            default = CoreColors.Red.red_500,
            content = CoreColors.Red.red_700
        ),
        other = ColorTheme.Negative.Other(
            light = CoreColors.Red.red_960
        )
    ),
    positive: ColorTheme.Positive = ColorTheme.Positive(
        content = ColorTheme.Positive.Content(
            default = CoreColors.Green.green_400,
            content = CoreColors.Green.green_700
        ),
        other = ColorTheme.Positive.Other(
            light = CoreColors.Green.green_960
        )
    ),
    warning: ColorTheme.Warning = ColorTheme.Warning(
        content = ColorTheme.Warning.Content(
            default = CoreColors.Amber.amber_300,
            content = CoreColors.Amber.amber_200
        ),
        other = ColorTheme.Warning.Other(
            light = CoreColors.Amber.amber_960
        )
    ),
    misc: ColorTheme.Misc = ColorTheme.Misc(
        brandLogo = ColorTheme.Misc.BrandLogo(
            renritec = CoreColors.white,
            renritecRed = CoreColors.BrandLogo.renritecRed,
            premier = CoreColors.BrandLogo.premier,
            ralratix = CoreColors.BrandLogo.ralratix
        ),
        skeleton = ColorTheme.Misc.Skeleton(
            background = CoreColors.AlphaWhite.alphaWhite_5_7
        )
    ),
    overlay: ColorTheme.Overlay = ColorTheme.Overlay(
        background = Color(0x660C0C0D)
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
