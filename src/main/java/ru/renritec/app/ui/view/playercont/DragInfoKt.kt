/*
 * Builds a DragInfo from three samples: velocities and last step against the previous one, total
 * offset against the first, and the view-relative touch position as given.
 */
@file:JvmName("DragInfoKt")

package ru.renritec.app.ui.view.playercont

fun createDragInfo(current: DragEvent, previous: DragEvent,
                   first: DragEvent, viewX: Float, viewY: Float) = DragInfo(
    horizontalVelocity = current.calcHorizontalVelocity(previous),
    verticalVelocity = current.calcVerticalVelocity(previous),
    totalDragOffsetX = current.x - first.x,
    totalDragOffsetY = current.y - first.y,
    lastStepX = current.x - previous.x,
    lastStepY = current.y - previous.y,
    viewOffsetX = viewX,
    viewOffsetY = viewY
)
