package ru.renritec.rutubecore.ui.fragment.tabs

import header.HeaderArgs
import java.io.Serializable

/**
 * What the main screen hands a tab's tabs screen under "PAYLOAD": the screen to load, its header,
 * the slug to open first, whether it came from the catalog, whether boarding shows for a signed-in
 * user, and the main tab it was opened from. Written from the main nav controller's calls.
 */
data class TabsFragmentPayload(
    val screenArgs: TabScreenArgs,
    val headerArgs: HeaderArgs?,
    val slugToOpen: String?,
    val fromCatalog: Boolean,
    val enableBoardingForLogged: Boolean,
    val parentTab: ParentTabInfo?,
) : Serializable
