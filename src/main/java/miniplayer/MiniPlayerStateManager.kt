package miniplayer

import android.view.ViewGroup

/**
 * Keeps the mini player over the screen that shows it (written from the mobile search screen):
 * a screen hands its container over when its views are set up and takes it back before they are
 * destroyed, so the mini player is never left in a destroyed view.
 */
interface MiniPlayerStateManager {
    /** Shows the mini player in [container] */
    fun attachContainer(container: ViewGroup)

    /** Removes the mini player from [container], which must be the one last attached */
    fun detachContainer(container: ViewGroup)
}
