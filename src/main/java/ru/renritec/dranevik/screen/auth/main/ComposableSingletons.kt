/*
 * Holds three composable lambdas, each rendering AuthScreen with no arguments, kept as reusable
 * values.
 */
package ru.renritec.dranevik.screen.auth.main

import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        AuthScreen()
    }
    val lambda2: @Composable () -> Unit = {
        AuthScreen()
    }
    val lambda3: @Composable () -> Unit = {
        AuthScreen()
    }
}
