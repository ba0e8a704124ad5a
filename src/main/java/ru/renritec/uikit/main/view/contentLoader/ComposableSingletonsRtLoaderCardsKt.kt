/*
 * Holds composable lambdas that are each created once, when the object is first used, and then
 * reused on every reference. lambda_1 draws an RtShimmeredLoadingCardItem for a grid item and
 * ignores the Int index it receives. lambda_3 wraps lambda_2, which calls ShimmerLoaderCards, in a
 * full-size Surface.
 */
package ru.renritec.uikit.main.view.contentLoader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Все константы(@Composable) для этого файла здесь
 */
internal object `ComposableSingletons$RtLoaderCardsKt` {

    // Content constants
    internal val lambda_1: @Composable LazyGridItemScope.(Int) -> Unit =
    {
        RtShimmeredLoadingCardItem()
    }
    internal val lambda_2: @Composable () -> Unit =
    {
        ShimmerLoaderCards()
    }
    /**
     * lambda_2 is read inside the lambda body, so only at composition time, and declaration order
     * here cannot leave it uninitialised; the background takes the surface colour of the
     * MaterialTheme in effect where this is composed.
     */
    internal val lambda_3: @Composable () -> Unit =
    {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            content = lambda_2
        )
    }
}
