package ru.renritec.main.navigation.routers

import androidx.core.os.bundleOf
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.main.feature.devices.devicelinkingauthorize.DeviceLinkingFragment

/**
 * The linked devices screen's routes over the phone root's command router (written from its caller,
 * LinkedDevicesViewModel). A link it was handed is a TV's code: it opens the linking form filled with it.
 */
class LinkedDevicesRouterImpl(private val rootRouter: NewRootActivityRouter) : LinkedDevicesRouter {

    override fun back() = rootRouter.back()

    override fun openLink(link: String) = openLinking(link)

    override fun toDeviceLinking() = openLinking(null)

    private fun openLinking(code: String?) =
        rootRouter.pushFragment { DeviceLinkingFragment().apply { arguments = bundleOf(DeviceLinkingFragment.ARG_CODE to code) } }
}
