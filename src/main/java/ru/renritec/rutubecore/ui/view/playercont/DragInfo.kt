/*
 * Holds one drag report: velocities, total offset, last step and view-local pointer position.
 */
package ru.renritec.rutubecore.ui.view.playercont

data class DragInfo(
    private val horizontalVelocity: Float,
    val verticalVelocity: Float,

    private val totalDragOffsetX: Float,
    val totalDragOffsetY: Float,

    private val lastStepX: Float,
    private val lastStepY: Float,

    private val viewOffsetX: Float,
    val viewOffsetY: Float,
)
