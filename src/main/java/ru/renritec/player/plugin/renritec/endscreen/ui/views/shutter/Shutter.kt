// The end screen's shutter, written from its caller RestartScreen: shows its content while the shutter is visible.
package ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

@Composable
internal fun Shutter(
    viewModel: ShutterViewModel,
    content: @Composable BoxScope.() -> Unit,
) {
    if (!viewModel.shutterVisibilityStateInternal.collectAsState().value) return
    Box(Modifier.fillMaxSize(), content = content)
}
