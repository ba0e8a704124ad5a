package ru.renritec.main.navigation.routers.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.os.bundleOf
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.devices.linkeddeviceslist.LinkedDevicesFragment
import ru.renritec.main.feature.devices.devicelinkingauthorize.DeviceLinkingFragment
import ru.renritec.profile.info.InfoFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized.UnauthorizedSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.rewind.RewindSettingsFragment
import ru.renritec.rutubecore.ui.fragment.references.ReferencesFragment
import routing.RouterType

/**
 * The profile screen's routes over the phone root's command router (written from its callers). Links and
 * sharing go to the system; screens that are not part of the build are reported in the log and not opened.
 */
class ProfileRouterImpl(
    private val rootRouter: NewRootActivityRouter,
    private val context: Context,
) : ProfileRouter, LinkRouter {

    override fun back() = rootRouter.back()

    override fun toDebugPanelScreen() = rootRouter.pushFragment { DebugPanelFragment.newInstance() }

    override fun openUrl(url: String) =
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    // The screens it opens (the references) open their links the same way.
    override fun toLink(url: String, openInApp: Boolean) = openUrl(url)

    override fun toShareUrl(url: String) =
        start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))

    override fun toChangeEmailScreen() = rootRouter.pushFragment { ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangeFragment.newInstance(null, false, org.koin.java.KoinJavaComponent.get<ru.renritec.rutubecore.manager.auth.AuthorizationManager>(ru.renritec.rutubecore.manager.auth.AuthorizationManager::class.java).authorizedUserValue?.email) }
    override fun toReferencesScreen() = rootRouter.pushFragment { ReferencesFragment() }
    override fun toRewindSettingsScreen() = rootRouter.pushFragment { RewindSettingsFragment() }
    // The linked devices list; a code from a link opens its form that links a TV, filled with it, over the list.
    override fun toLinkedDevicesScreen(code: String?) {
        rootRouter.pushFragment { LinkedDevicesFragment() }
        code?.let { rootRouter.pushFragment { DeviceLinkingFragment().apply { arguments = bundleOf(DeviceLinkingFragment.ARG_CODE to it) } } }
    }
    override fun toInfoScreen() = rootRouter.pushFragment { InfoFragment() }
    override fun toChannelSettings() = rootRouter.pushFragment { ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsFragment() }
    // No account picker screen exists: with no other account on the device, the picker is the sign-in.
    override fun navigateTo(routerType: RouterType) = when (routerType) {
        RouterType.Auth.AccountPicker -> rootRouter.toAuthorization()
    }
    override fun toAboutAppScreen() = notBuilt("about app")
    override fun toProfileSettingsScreen() = rootRouter.pushFragment { ProfileSettingsFragment() }
    override fun toUnauthorizedSettingsScreen() = rootRouter.pushFragment { UnauthorizedSettingsFragment() }

    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    private fun notBuilt(screen: String) {
        Log.w("ProfileRouter", "The $screen screen is not part of the build")
    }
}
