package ru.renritec.uikit.utils

import androidx.compose.ui.graphics.Color

/** The colour of a config's colour text ("#RRGGBB" or "#AARRGGBB"); none given is an unspecified colour. */
fun String?.toColor(): Color = this?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified
