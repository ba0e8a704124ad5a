/*
 * Holds one composable lambda that shows an enabled PasswordStrengthRow whose text is a
 * common-module string resource, looked up during composition.
 */
package ru.renritec.dranevik.screen.password.creator.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.renritec.dranevik.common.R

internal object PasswordStrengthRowComposables {
    private val lambda1: @Composable () -> Unit = {
        PasswordStrengthRow(
            isEnabled = true,
            rowText = stringResource(
                R.string.dranevik_common_user_password_letters
            )
        )
    }

    internal fun getLambda1() = lambda1
}
