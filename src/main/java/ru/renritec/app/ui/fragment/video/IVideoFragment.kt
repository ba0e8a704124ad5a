/*
 * Declares what a feed-parent fragment exposes: a tablet-landscape flag, its description
 * presenter, and normal and maximized player positions.
 */
package ru.renritec.app.ui.fragment.video

import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.app.ui.fragment.base.IFeedFragmentParent

interface IVideoFragment : IFeedFragmentParent {

    var isTabletLandscapeMode: Boolean

    fun getVideoDescriptionPresenter(): IVideoPresenter

    var playerPosition : ViewPosition
    var playerMaximizedPosition : ViewPosition
}
