/*
 * Shows one requirement as a check icon and caption text, coloured by isValid: theme tint and
 * primary text when met, secondary colour for both otherwise.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * The caller's modifier wraps the whole row and gets the disabled semantics added on top.
 */
@Composable
fun ValidateTextView(
    text: String,
    isValid: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.semantics {
            // An unmet requirement is exposed to accessibility services as disabled
            if (!isValid) {
                disabled()
            }
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check drawable never changes; only its tint signals validity, and the null
        // description leaves the meaning to the text.
        Icon(
            painter = painterResource(R.drawable.ic_apply_m),
            contentDescription = null,
            modifier = Modifier,
            tint = if (isValid) YooTheme.colors.theme.tint else YooTheme.colors.text.secondary,
        )
        // Start padding of the theme's small spacing keeps the text apart from the icon.
        Text(
            text = text,
            modifier = Modifier.padding(start = YooTheme.dimens.spaceS),
            color = if (isValid) YooTheme.colors.text.primary else YooTheme.colors.text.secondary,
            style = YooTheme.typography.caption,
        )
    }
}
