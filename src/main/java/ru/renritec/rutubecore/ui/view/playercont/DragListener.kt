/*
 * Callbacks for DragDelegate. onDragStart decides whether a drag begins.
 */
package ru.renritec.rutubecore.ui.view.playercont

interface DragListener {
    fun onDragStart(startInfo: DragInfo): Boolean
    fun onDrag(dragInfo: DragInfo)
    fun onDropped(endInfo: DragInfo)
    fun onClickWhileChildrensDisabled()
}
