/*
 * Holds three composable lambdas with identical bodies that differ only in their integer key. Each
 * one renders PasswordScreen with null as its first argument. When the composer reports it can
 * skip, the lambda jumps to the end of its group instead.
 */
package ru.renritec.dranevik.screen.password.creator.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2

/** Заранее созданные composable-лямбды экрана создания пароля */
object ComposableSingletons {
    val passwordCreatorLambda1: ComposableLambdaImpl =
        a_2.c(10054232, { composer: Composer, changed: Int ->
            if (!((changed and 0xb) == 2 && composer.skipping)) {
                // This branch runs unless the changed mask ANDed with 0xb equals 2 while the
                // composer is skipping.
                PasswordScreen(null, composer, 0, 1)
            } else {
                // No input changed, so the previously composed content is kept and nothing is
                // redrawn.
                composer.skipToGroupEnd()
            }
        }, false)

    val passwordCreatorLambda2: ComposableLambdaImpl =
        a_2.c(1839464710, { composer: Composer, changed: Int ->
            if (!((changed and 0xb) == 2 && composer.skipping)) {
                PasswordScreen(null, composer, 0, 1)
            } else {
                composer.skipToGroupEnd()
            }
        }, false)

    val passwordCreatorLambda3: ComposableLambdaImpl =
        a_2.c(748009170, { composer: Composer, changed: Int ->
            if (!((changed and 0xb) == 2 && composer.skipping)) {
                PasswordScreen(null, composer, 0, 1)
            } else {
                composer.skipToGroupEnd()
            }
        }, false)
}
