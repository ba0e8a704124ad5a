package ru.renritec.common.debugpanel.core.utils

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun getSystemBackgroundColor(): Color {
    // In dark theme a fixed RenritecColor replaces the MaterialTheme background.
    return if (isAppInDarkTheme()) {
        RenritecColor.EbonyClay3
    } else {
        MaterialTheme.colors.background
    }
}
