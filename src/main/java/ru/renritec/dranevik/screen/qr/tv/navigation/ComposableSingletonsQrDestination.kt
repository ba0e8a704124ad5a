/*
 * Holds the content of the QR navigation destination as one shared object field, so every use
 * reuses the same lambda; it shows QrScreenRoute and ignores the back stack entry.
 */
package ru.renritec.dranevik.screen.qr.tv.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.screen.qr.tv.QrScreenRoute

object `ComposableSingletons$QrDestinationKt` {

    /**
     * Content of the QR destination, kept as a single shared composable lambda.
     */
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = run {
        val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
            QrScreenRoute()
        }
        // The content is wrapped under a fixed integer key; the cast restores the receiver type
        // the field declares.
        composableLambdaInstance(1478198659, false, content)
            as @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
    }
}
