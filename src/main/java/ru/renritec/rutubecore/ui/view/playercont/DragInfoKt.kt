/*
 * Builds a DragInfo from three samples. For example, first (100,200), previous (110,230) and
 * current (120,260) taken 10 ms apart give a total offset of (20,60), a step of (10,30) and a
 * vertical velocity of 3.
 */
package ru.renritec.rutubecore.ui.view.playercont

fun createDragInfo(current: DragEvent, previous: DragEvent, first: DragEvent, viewX: Float, viewY: Float): DragInfo {
    return DragInfo(
        horizontalVelocity = current.calcHorizontalVelocity(previous),
        verticalVelocity = current.calcVerticalVelocity(previous),

        totalDragOffsetX = current.x - first.x,
        totalDragOffsetY = current.y - first.y,

        lastStepX = current.x - previous.x,
        lastStepY = current.y - previous.y,

        viewOffsetX = viewX,
        viewOffsetY = viewY,
    )
}
