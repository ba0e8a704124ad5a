/*
 * Holds two prebuilt composable lambdas that each place PasswordStrength in a full-width, 160 dp
 * tall column with 8 dp side and 30 dp top padding. The two differ only in the third argument
 * passed to PasswordStrength: false in the first, true in the second. Each getter returns the same
 * stored lambda instance every time.
 */
package ru.renritec.dranevik.screen.password.creator.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object PasswordStrengthComposables {
    private val lambda1: @Composable () -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(start = 8.dp, top = 30.dp, end = 8.dp)
                .background(Color.Companion.White),
            Arrangement.Top,
            Alignment.Companion.Start
        ) {
            PasswordStrength(Modifier.fillMaxWidth(), true, false)
        }
    }

    private val lambda2: @Composable () -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(start = 8.dp, top = 30.dp, end = 8.dp)
                .background(Color.Companion.White),
            Arrangement.Top,
            Alignment.Companion.Start
        ) {
            PasswordStrength(Modifier.fillMaxWidth(), true, true)
        }
    }

    internal fun getLambda1() = lambda1

    internal fun getLambda2() = lambda2
}
