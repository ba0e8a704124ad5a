/*
 * Keeps one reusable composable lambda that renders the sign-up screen without arguments.
 */
package ru.renritec.dranevik.screen.signup.tv

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSignUpScreen {
    val lambda_1: @Composable () -> Unit = { SignUpScreen() }
}
