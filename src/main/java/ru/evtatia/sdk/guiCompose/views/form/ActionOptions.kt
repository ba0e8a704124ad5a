package ru.evtatia.sdk.guiCompose.views.form

import callbacks.ActionCallback
import androidx.compose.ui.graphics.painter.Painter

/**
 * Data class representing action options.
 *
 * @property painter Painter drawn for the action.
 * @property onClick Callback for the action.
 * @property predicate Predicate of the action.
 */
data class ActionOptions(
    val painter: Painter,
    val onClick: ActionCallback,
    val predicate: ActionCallback,
)
