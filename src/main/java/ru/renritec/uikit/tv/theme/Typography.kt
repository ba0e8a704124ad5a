package ru.renritec.uikit.tv.theme

import androidx.compose.material.Typography
import ru.renritec.uikit.main.theme.FontFamily

/** Part W: the Material type scale that TvRenritecTheme applies, set in Roboto. */
val typography = Typography(defaultFontFamily = FontFamily.robotoFontFamily)
