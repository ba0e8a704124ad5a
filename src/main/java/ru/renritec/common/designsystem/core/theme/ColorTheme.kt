package ru.renritec.common.designsystem.core.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import ru.renritec.common.designsystem.core.tokens.lightAppColors

/**
 * Static local: providing a new theme recomposes the whole provided subtree.
 */
public val LocalAppColor: ProvidableCompositionLocal<ColorTheme> = staticCompositionLocalOf { lightAppColors() }
