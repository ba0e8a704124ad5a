/*
 * Specializes the core loading fragment: both view switcher changes go through CountdownWaiter
 * instead of being set directly, and the description is created as this app's
 * VideoDescriptionFragment.
 */
package ru.renritec.app.ui.fragment.video.loading

import switcher.CountdownWaiter
import ru.renritec.app.ui.fragment.video.description.VideoDescriptionFragment
import ru.renritec.rutubecore.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.ui.fragment.video.description.CoreVideoDescriptionFragment
import ru.renritec.rutubecore.ui.fragment.video.loading.CoreVideoLoadingFragment
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class VideoLoadingFragment : CoreVideoLoadingFragment() {

    /**
     * When viewSwitcher is null the call is skipped, so a switch requested while no view exists
     * does nothing.
     */
    override fun viewSwitcherToData() {
        viewSwitcher?.let { CountdownWaiter.switchTo(it, ViewSwitcherState.DATA) }
    }

    override fun viewSwitcherToLoading() {
        viewSwitcher?.let { CountdownWaiter.switchTo(it, ViewSwitcherState.LOADING) }
    }

    override fun getDescriptionFragment(params: VideoDescriptionParams): CoreVideoDescriptionFragment {
        return VideoDescriptionFragment.createWithParams(params)
    }
}
