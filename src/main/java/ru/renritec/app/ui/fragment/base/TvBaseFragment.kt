package ru.renritec.app.ui.fragment.base

import androidx.annotation.LayoutRes

import ru.renritec.app.MainActivity
import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatFragment

import unnamed.Navigator

abstract class TvBaseFragment(
    @LayoutRes layout: Int = 0,
) : RtMvpAppCompatFragment(layout) {

    /**
     * Subclasses override this to intercept back navigation.
     */
    open fun isInterceptNavBack() = false

    /**
     * Builds the screen's content; a tab's root fragment calls it once its view exists.
     */
    open fun openTab() {}

    /**
     * Null when the host activity is not a MainActivity or the fragment is detached.
     */
    val mainNavigator: Navigator?
        get() = ((activity as? MainActivity)?.navigator)
}
