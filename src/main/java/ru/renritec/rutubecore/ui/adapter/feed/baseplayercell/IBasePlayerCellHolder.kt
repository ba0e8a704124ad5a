/*
 * Views and data a feed cell exposes so a helper can swap its cover for the shared player.
 */
package ru.renritec.rutubecore.ui.adapter.feed.baseplayercell

import android.view.View
import android.widget.FrameLayout

interface IBasePlayerCellHolder {
    val viewHolderParent: View?
    val videoHash: String?
    val videoDuration: Int?
    val coverImage: View?
    val coverDuration: View?
    val mediaContainer: FrameLayout?
    val liveMarkImage: View?
    fun permitToPlay(): Boolean
}
