/*
 * Holds two stored composable lambdas: an error icon and a preview that renders AuthScreen.
 */
package ru.renritec.dranevik.screen.auth.tv

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import ru.renritec.uikit.tv.R

/**
 * Color.Unspecified keeps the drawable's own colors, and a null contentDescription makes
 * accessibility services skip the icon.
 */
internal val authScreenErrorIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_error),
        contentDescription = null,
        tint = Color.Unspecified,
    )
}

/**
 * Calls AuthScreen with no arguments, so it relies on its defaults.
 */
internal val authScreenPreview: @Composable () -> Unit = {
    AuthScreen()
}
