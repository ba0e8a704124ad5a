package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.Composable

// Composable content used by the chat item preview.
object `ComposableSingletons$ChatContentKt` {
    /**
     * Renders one item built from the stub message; the click callback ignores its argument.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ChatItem(
            message = getStubMessage(),
        ) { _ -> }
    }
}
