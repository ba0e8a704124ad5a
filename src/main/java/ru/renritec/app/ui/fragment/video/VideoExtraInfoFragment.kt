/*
 * Specializes the core extra-info fragment so that its tabs are built as this app's TabsFragment,
 * passing params, click info and the animate flag unchanged to the factory.
 */
package ru.renritec.app.ui.fragment.video

import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.rutubecore.ui.animation.ClickInfo
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.CoreVideoExtraInfoFragment

class VideoExtraInfoFragment : CoreVideoExtraInfoFragment() {

    override fun getTabsFragment(
        params: TabsFragmentParams,
        clickInfo: ClickInfo?,
        animate: Boolean
    ): TabsFragment = TabsFragment.newInstance(params, clickInfo, animate)

}
