/*
 * Holds three composable lambdas, each drawing SignUpScreen with no arguments.
 */
package ru.renritec.dranevik.screen.signup.main

import androidx.compose.runtime.Composable

/**
 * Being an object, each lambda is built once and reused on every access.
 */
internal object ComposableSingletons {
    val signUpScreenLambda1: @Composable () -> Unit = {
        SignUpScreen()
    }

    val signUpScreenLambda2: @Composable () -> Unit = {
        SignUpScreen()
    }

    val signUpScreenLambda3: @Composable () -> Unit = {
        SignUpScreen()
    }
}
