/*
 * Lists the views and video hash that a feed cell holder exposes for hosting the player layout.
 */
package ru.renritec.app.ui.adapter.feed.baseplayercell

import android.view.View
import android.widget.FrameLayout

interface IBasePlayerCellHolder {
    val videoHash: String?

    val coverImage: View?



    val liveMarkImage: View?

    val coverDuration: View?

    val mediaContainer: FrameLayout?

    val viewHolderParent: View?
}
