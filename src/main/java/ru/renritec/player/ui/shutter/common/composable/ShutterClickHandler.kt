/*
 * Wraps ShutterViewModel as a no-argument callback that forwards each call to onShutterClicked.
 */
package ru.renritec.player.ui.shutter.common.composable

import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

internal class ShutterClickHandler(
    private val viewModel: ShutterViewModel,
) : () -> Unit {
    override fun invoke(): Unit = viewModel.onShutterClicked()
}
