/*
 * Keeps fixed composable lambdas that draw ChatHeader with sample viewer counts and a close
 * callback that does nothing.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.Composable

// Composable content used by the chat header previews.
object `ComposableSingletons$ChatHeaderKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ChatHeader(
            viewerCount = 800,
            onClickClose = {},
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        ChatHeader(
            viewerCount = 2455500,
            onClickClose = {},
        )
    }

    /**
     * Reuses lambda_2 as its content, so the large count of 2455500 is drawn inside ThemedPreview.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ThemedPreview(
            content = lambda_2,
        )
    }
}
