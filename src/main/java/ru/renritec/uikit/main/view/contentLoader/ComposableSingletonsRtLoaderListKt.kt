/*
 * Holds composable lambdas for the list loader that are each created once and shared by every
 * reference. lambda_1 draws an RtShimmeredLoadingListItem per list item and ignores its Int index.
 * lambda_2 and lambda_4 both call ShimmerLoaderList. lambda_3 and lambda_5 each wrap one of them
 * in a full-size Surface with the theme's surface colour.
 */
package ru.renritec.uikit.main.view.contentLoader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Все константы(@Composable) для этого файла здесь
 */
internal object `ComposableSingletons$RtLoaderListKt` {

    // Content constants
    internal val lambda_1: @Composable LazyItemScope.(Int) -> Unit =
    {
        RtShimmeredLoadingListItem()
    }
    /**
     * Used only as the Surface content of lambda_3.
     */
    internal val lambda_2: @Composable () -> Unit =
    {
        ShimmerLoaderList()
    }
    internal val lambda_3: @Composable () -> Unit =
    {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            content = lambda_2
        )
    }
    /**
     * Same body as lambda_2 but a separate instance, which lambda_5 uses as its content.
     */
    internal val lambda_4: @Composable () -> Unit =
    {
        ShimmerLoaderList()
    }
    /**
     * Matches lambda_3 except that its content is lambda_4 rather than lambda_2.
     */
    internal val lambda_5: @Composable () -> Unit =
    {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            content = lambda_4
        )
    }
}
