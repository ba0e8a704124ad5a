/*
 * Draws a rounded, surface-coloured card that lists two password requirements, minimum length and
 * the presence of letters. Each requirement is a PasswordStrengthRow whose icon shows whether the
 * caller reports it as met. The card holds no state of its own: the caller passes both flags, and
 * recomposition swaps the icons when they change. Two previews render the card under the app theme
 * with opposite flag combinations.
 */
package ru.renritec.dranevik.screen.password.creator.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.renritec.dranevik.common.R
import ru.renritec.uikit.theme.RenritecTheme

/**
 * Используется для информирования
 * пользователя о том, каким должен быть пароль
 */
@Composable
fun PasswordStrength(
    modifier: Modifier = Modifier,
    hasLetters: Boolean,
    hasMinimumChars: Boolean,
    paddingValues: PaddingValues = PaddingValues()
) {
    // Clip comes before background so the surface colour is cut to the 12dp corners, and padding
    // comes after background so the inner gap is filled with that colour too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.surface)
            .padding(
                start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                top = paddingValues.calculateTopPadding(),
                end = paddingValues.calculateRightPadding(LocalLayoutDirection.current),
                bottom = paddingValues.calculateBottomPadding(),
            ),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        // The length row is first and reads hasMinimumChars, while the letters row below reads
        // hasLetters, so swapping the arguments would mark the wrong requirement.
        PasswordStrengthRow(
            isEnabled = hasMinimumChars,
            rowText = stringResource(R.string.dranevik_common_user_password_min_length)
        )

        // This fixed 14dp gap is added to whatever space SpaceAround spreads out when the column
        // is taller than its content.
        Spacer(modifier = Modifier.size(14.dp))

        PasswordStrengthRow(
            isEnabled = hasLetters,
            rowText = stringResource(R.string.dranevik_common_user_password_letters)
        )
    }
}

@Preview(name = "Password Strength Night", showBackground = true, backgroundColor = 0xFF18072D)
@Composable
private fun PasswordStrengthPreviewNight() {
    RenritecTheme {
        PasswordStrength(
            hasLetters = false,
            hasMinimumChars = true
        )
    }
}

@Preview(name = "Password Strength Day", showBackground = true)
@Composable
private fun PasswordStrengthPreviewDay() {
    RenritecTheme {
        // These flags are the inverse of the night preview, so between the two previews each row
        // appears in both its met and unmet state.
        PasswordStrength(
            hasLetters = true,
            hasMinimumChars = false
        )
    }
}
