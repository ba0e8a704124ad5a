/*
 * Keeps two fixed composable lambdas that draw ErrorStub with a title, subtitle and button text
 * read from string resources, and a button click that does nothing.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Composable content used by the error stub previews.
object `ComposableSingletons$ErrorStubKt` {
    /**
     * stringResource is called inside the composable lambda because it needs a composition to
     * resolve the current resources.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ErrorStub(
            title = stringResource(id = ru.renritec.rutubecore.R.string.live_chat_failed_to_load),
            subtitle = stringResource(id = ru.renritec.rutubecore.R.string.something_wrong_refresh_relaunch),
            buttonText = stringResource(id = ru.renritec.rutubecore.R.string.update),
            onButtonClick = {},
        )
    }

    /**
     * Passes the same resources and callback as lambda_1.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ErrorStub(
            title = stringResource(id = ru.renritec.rutubecore.R.string.live_chat_failed_to_load),
            subtitle = stringResource(id = ru.renritec.rutubecore.R.string.something_wrong_refresh_relaunch),
            buttonText = stringResource(id = ru.renritec.rutubecore.R.string.update),
            onButtonClick = {},
        )
    }
}
