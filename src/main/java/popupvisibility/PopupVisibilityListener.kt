package popupvisibility

/**
 * Told when a popup notification appears over the screen and when it goes (written from its
 * implementer, the root activity, which hands both on to the player's ui).
 */
interface PopupVisibilityListener {
    fun onPopupShown()

    fun onPopupHidden()
}
