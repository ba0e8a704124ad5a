// Edge-to-edge insets for a bottom navigation bar, written from its caller MainFragment.handleEdgeToEdge.
package ru.renritec.uikit.utils

import android.view.View

/**
 * Adds the side system-bar insets to the view's padding in edge-to-edge mode, so a bottom bar
 * stays clear of side navigation bars and cutouts; its parent already takes the vertical ones.
 */
fun View.applyEdgeToEdgeInsets() {
    updatePaddingsEdgeToEdge(InsetSide.LEFT, InsetSide.RIGHT)
}
