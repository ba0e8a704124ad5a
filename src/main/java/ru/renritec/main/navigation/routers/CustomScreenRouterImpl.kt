// The custom screens' route over the phone root's command router; written from its callers (the playlist page, the
// rate-us manager, the stream chat and the download checks hand it a fragment or a dialog fragment).
package ru.renritec.main.navigation.routers

import androidx.fragment.app.Fragment
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.CustomScreenRouter

/** Pushes a fragment screen on the root (a dialog fragment is shown as a dialog); any other screen is refused. */
class CustomScreenRouterImpl(private val rootRouter: NewRootActivityRouter) : CustomScreenRouter {

    override fun toCustomScreen(screen: Any) {
        val fragment = screen as? Fragment ?: throw IllegalArgumentException("Not a fragment screen: ${screen.javaClass.name}")
        rootRouter.pushFragment { fragment }
    }

    /** The root's router names no transaction, so [tag] is not used. */
    override fun toCustomScreen(screen: Any, tag: String?) = toCustomScreen(screen)
}
