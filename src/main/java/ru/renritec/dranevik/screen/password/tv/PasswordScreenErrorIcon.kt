/*
 * Draws the error drawable from the TV UI kit as a Compose icon.
 */
package ru.renritec.dranevik.screen.password.tv

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import ru.renritec.uikit.tv.R

@Composable
fun PasswordScreenErrorIcon() {
    // Color.Unspecified keeps the drawable's own colors untinted, and the null contentDescription
    // gives it no accessibility label.
    Icon(
        painter = painterResource(id = R.drawable.ic_error),
        contentDescription = null,
        tint = Color.Unspecified,
    )
}
