// The tabs screen's type, written from its caller TabsFragment (the extended type picks the extra tabs layout).
package tabtype

import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentParams

sealed interface TabsScreenType

/** A screen whose tabs are loaded from its link. */
object DefaultTabsType : TabsScreenType

/** A screen handed its own tab list along with its link (as the subscriptions screen is). */
object ExtendedTabsType : TabsScreenType

fun TabsFragmentParams.type(): TabsScreenType =
    if (link.tabs.isNullOrEmpty()) DefaultTabsType else ExtendedTabsType
