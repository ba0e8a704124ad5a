/*
 * Base for full-screen fragments: overridable hooks with do-nothing defaults, and navigation and
 * layout accessors that return null.
 */
package ru.renritec.app.ui.fragment.base

import android.widget.FrameLayout
import ru.renritec.app.ui.activity.tabs.NavigationModule

abstract class BaseFullFragment : BaseFragment() {

    /**
     * Returns false by default, reporting the back press as not handled.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    open fun onBottomVisibleAreaChanged(bottomDiff: Int) {

    }

    open val navigationModule: NavigationModule?
        get() = null

    open val frameLayout: FrameLayout?
        get() = null

    open fun onFragmentResult(result: Any?) {

    }
}
