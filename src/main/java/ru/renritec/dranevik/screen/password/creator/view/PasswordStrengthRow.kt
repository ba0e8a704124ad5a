/*
 * Draws one requirement line, made of a state icon followed by its label. The isEnabled flag only
 * selects which drawable is shown, and the text, colour and size are the same in both states.
 */
package ru.renritec.dranevik.screen.password.creator.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.dranevik.screen.password.creator.core.R
import ru.renritec.uikit.theme.RenritecTheme

@Composable
fun PasswordStrengthRow(
    isEnabled: Boolean,
    rowText: String,
    rowTextStyle: TextStyle = LocalTextStyle.current
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The tint is Unspecified so the drawable keeps its own colours instead of being
        // recoloured with the current content colour.
        Icon(
            painter = painterResource(
                id = if (isEnabled) {
                    R.drawable.icon_enabled
                } else {
                    R.drawable.icon_disabled
                }
            ),
            contentDescription = "Icon",
            tint = Color.Unspecified
        )

        // The row aligns its children to the top, so the icon sits at the top while this text
        // centres itself in the row height. The explicit 14sp overrides any font size in
        // rowTextStyle.
        Text(
            text = rowText,
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            style = rowTextStyle
        )
    }
}

@Preview(name = "Password Strength Row", showBackground = true)
@Composable
private fun PasswordStrengthPreviewNight() {
    RenritecTheme {
        // This preview shows only the enabled icon.
        PasswordStrengthRow(
            isEnabled = true,
            rowText = "Hello test"
        )
    }
}
