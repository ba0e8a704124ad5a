package ru.renritec.app.ui.fragment.base

import androidx.annotation.LayoutRes

import org.koin.java.KoinJavaComponent
import ru.renritec.app.MainActivity
import ru.renritec.app.ui.Router
import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatFragment

import unnamed.Navigator

abstract class TvBaseFragment(
    @LayoutRes layout: Int = 0,
) : RtMvpAppCompatFragment(layout) {

    /**
     * Subclasses override this to intercept back navigation; the screens that override onBackPressed are asked through it.
     */
    open fun isInterceptNavBack() = onBackPressed()

    /**
     * Builds the screen's content; a tab's root fragment calls it once its view exists.
     */
    open fun openTab() {}

    /**
     * Null when the host activity is not a MainActivity or the fragment is detached.
     */
    val mainNavigator: Navigator?
        get() = ((activity as? MainActivity)?.navigator)

    /** The TV Router (the app's one), while the fragment is in a MainActivity; the TV screens navigate through it. */
    fun router(): Router? = if (activity is MainActivity) KoinJavaComponent.get(Router::class.java) else null

    /** True when the screen handled the back press itself. */
    open fun onBackPressed(): Boolean = false
}
