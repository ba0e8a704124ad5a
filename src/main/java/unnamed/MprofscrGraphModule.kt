package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.core.managers.ClipboardManager
import ru.renritec.core.managers.ClipboardManagerImpl
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.main.navigation.routers.profile.ProfileRouterImpl
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized.UnauthorizedSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.references.referencesModule

/** What the phone profile's screens (opened through its router) resolve that the started graph does not bind. */
val mprofscrGraphModule = module {
    // The references screen's view model, as the first commit's module builds it.
    includes(referencesModule)
    // The signed-out settings' view model, as the first commit's unauthorizedSettingsModule builds it, but its back goes
    // through the profile's router: the start's BackRouter is the TV Router (navigationModule).
    viewModel {
        UnauthorizedSettingsViewModel(
            buildTypeProvider = get(),
            autoplayManager = get(),
            themeModeDelegate = get(),
            profileEventLogger = get(),
            resourcesProvider = get(),
            selectThemeManager = get(),
            profileRouter = get(),
            backRouter = get<ProfileRouter>(),
        )
    }
    // The player's autoplay switch (the signed-out settings' row) over the shared autoplay manager the profile's row sets.
    factory<ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager> {
        val shared = get<ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager>()
        object : ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager {
            override val isAutoplayEnabled: Boolean get() = shared.isAutoplayEnabled()
            override fun setAutoOpenNext(auto: Boolean) = shared.setAutoplayEnabled(auto)
        }
    }
    // The references' copy of the device id goes to the system clipboard (the built implementation).
    factory<ClipboardManager> { ClipboardManagerImpl(androidContext()) }
    // The references' links go through the profile's router (the system's viewer).
    factory<LinkRouter> { get<ProfileRouter>() as ProfileRouterImpl }
}
