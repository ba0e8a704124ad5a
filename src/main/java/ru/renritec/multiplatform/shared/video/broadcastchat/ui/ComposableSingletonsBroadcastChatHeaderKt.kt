/*
 * Holds one composable lambda that renders BroadcastChatHeader with a fixed audience subtitle
 * string.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBroadcastChatHeaderKt {
    internal val lambda_1: @Composable () -> Unit = {
        BroadcastChatHeader(audienceSubtitle = "Зрители: 12 млн.")
    }
}
