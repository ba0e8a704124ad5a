package ru.renritec.rutubeplayer.ui.view

internal interface IPlayerOverlayListener {
    /**
     * Called when the collapse button, visible only outside fullscreen, is tapped.
     */
    fun onCollapseClicked()
}
