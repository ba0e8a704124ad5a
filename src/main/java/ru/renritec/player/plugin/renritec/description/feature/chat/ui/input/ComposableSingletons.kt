package ru.renritec.player.plugin.renritec.description.feature.chat.ui.input

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * One shared lambda instance, so every use reuses the same object instead of creating one per
 * composition.
 */
internal object `ComposableSingletons$BroadcastChatInputDialogFragmentKt` {
    // Empty composable content: emits nothing and skips its group when the input is unchanged
    @JvmField
    var broadcastChatInputDialogLambda: ComposableLambda = composableLambdaInstance(-1788395916, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
