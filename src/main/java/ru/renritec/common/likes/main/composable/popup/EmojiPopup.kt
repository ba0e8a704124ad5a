package ru.renritec.common.likes.main.composable.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.extendedColors

/**
 * Horizontal fade from transparent to neutral1 across the box. The steps in between use 50% (0x80)
 * and 80% (0xCC) alpha of a colour picked for the dark or light theme.
 */
@Composable
internal fun Ansitream() = Box(
    modifier = Modifier
        .background(
            brush = Brush.horizontalGradient(
                listOf(
                    Color.Transparent,
                    if (isAppInDarkTheme()) Color(0x803A3F45) else Color(0x80FFFFFF),
                    if (isAppInDarkTheme()) Color(0xCC3A3F45) else Color(0xCCFFFFFF),
                    MaterialTheme.extendedColors.neutral1,
                )
            )
        )
)
