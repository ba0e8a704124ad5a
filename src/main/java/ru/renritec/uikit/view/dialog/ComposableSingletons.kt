/*
 * Keeps one composable lambda that shows SimpleAlertDialog with fixed title, message and button
 * texts.
 */
package ru.renritec.uikit.view.dialog

import androidx.compose.runtime.Composable

object ComposableSingletons {
    /**
     * Built once with the object, so every caller reuses one lambda instance.
     */
    internal val lambda1: @Composable () -> Unit = {
        SimpleAlertDialog(
            title = "Title",
            text = "Message Text",
            confirmButtonText = "Confirm",
            dismissButtonText = "Cancel"
        )
    }
}
