package unnamed

import java.io.Serializable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.common.applicationconfig.BuildType
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.devices.linkeddeviceslist.analytics.LinkedDevicesEventLogger
import ru.renritec.devices.linkeddeviceslist.analytics.LinkedDevicesEventLoggerImpl
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.main.navigation.routers.profile.ProfileRouterImpl
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManagerImpl
import ru.renritec.rutubecore.analytics.profile.profile.ProfileAnalyticsTracker
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLogger
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLoggerImpl
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileViewModel
import ru.renritec.rutubecore.ui.fragment.profile.theme.getSelectThemeManagerModule
import ru.renritec.thememode.api.ThemeModeDelegate
import themedelegate.ThemeModeDelegateFactory

/** What the phone profile screen (rutubecore ProfileFragment) resolves that the started graph does not bind. */
val mprofileGraphModule = module {
    // The theme menu's manager, as the first commit's module builds it.
    includes(getSelectThemeManagerModule())
    // The build type, release as the Dagger AppModule gives it.
    single<BuildTypeProvider> { BuildTypeProvider(BuildType.RELEASE.buildTypeName) }
    // The app's theme mode over its stored mode (the built factory).
    single<ThemeModeDelegate> { ThemeModeDelegateFactory(androidContext()) }
    // The submenus' results (the theme menu reads its close event from them), while a collector listens.
    factory<Flow<Serializable>> {
        val submenu = get<SubmenuManager>()
        callbackFlow { val job = submenu.observeResults(this) { (it as? Serializable)?.let(::trySend) }; awaitClose { job.cancel() } }
    }
    // The profile's old-analytics screen events.
    factory { ProfileAnalyticsTracker(get()) }
    // The profile screen's routes over the phone root's command router.
    factory<ProfileRouter> { ProfileRouterImpl(get(), androidContext()) }
    // The profile screen's and the linked devices' events, sent to the old analytics manager.
    factory<ProfileEventLogger> { ProfileEventLoggerImpl(get()) }
    factory<LinkedDevicesEventLogger> { LinkedDevicesEventLoggerImpl(get()) }
    // The signed-in user's profile settings over the host's profile request (the channel settings' repository).
    single<ProfileSettingsManager> { ProfileSettingsManagerImpl(get(), ChannelSettingsRepository(get(), get(), get()), get()) }
    // The profile screen's view model over the graph; the fragment hands a deep link destination later (setDeeplinkAction).
    viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), null) }
}
