package ru.renritec.uikit.main.theme

import androidx.compose.material.Typography

/** Part W: the Material type scale that RenritecThemeDayNight applies, set in Roboto. */
val typography = Typography(defaultFontFamily = FontFamily.robotoFontFamily)
