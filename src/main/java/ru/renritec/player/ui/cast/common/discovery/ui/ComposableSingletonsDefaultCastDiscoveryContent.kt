/*
 * Holds one composable lambda for AnimatedContent: the Int target state is treated as a string
 * resource id, resolved to text and shown full width through TextDescription.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// содержимое AnimatedContent: описание по ресурсу текущего состояния
internal object `ComposableSingletons$DefaultCastDiscoveryContentKt` {
    /**
     * targetState must be a valid string resource id, because stringResource throws when the id is
     * not found.
     */
    val lambda1: @Composable AnimatedContentScope.(targetState: Int) -> Unit = { targetState ->
        val text = stringResource(id = targetState)
        TextDescription(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
