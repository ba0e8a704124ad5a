package unnamed

import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.ComplainRouter
import ru.renritec.common.navigation.routers.PlayerSettingsScreenRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.player.main.data.SessionPlayerSettings
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsViewModel
import ru.renritec.player.main.ui.settings.ui.PlayerSettingsDialog
import ru.renritec.rutubecore.config.AppConfig
import router.SettingsRouter
import settings.PlayerSettings
import strings.StringProvider

/** What the phone player's settings dialog (`PlayerSettingsDialog`) injects. */
val plsettingsGraphModule = module {
    // The player's settings open as the settings dialog over the phone root.
    single<SettingsRouter> {
        val rootRouter = get<NewRootActivityRouter>()
        object : SettingsRouter { override fun toSettingsScreen() = rootRouter.pushFragment { PlayerSettingsDialog() } }
    }
    // The settings of the phone's current session player, and the strings its quality titles read.
    single<PlayerSettings> { SessionPlayerSettings(get(), get()) }
    single<StringProvider> { StringProvider(get<ResourcesProvider>()::getString) }
    // The app's analytics manager, as the first commit's RtModule provides it (its settings analytics send through it).
    single { AnalyticsManager(androidApplication(), get<AppConfig>().analyticsEnabled()) }
    // The dialog's view model factory (the dialog asks for the factory alone).
    factory<ViewModelProvider.Factory> {
        PlayerSettingsViewModel.ViewModelFactory(
            settingsRepository = get(),
            // Back closes the dialog on the phone root; a complaint goes where the start's complaint router sends it.
            router = get<NewRootActivityRouter>().let { rootRouter ->
                val complainRouter = get<ComplainRouter>()
                object : PlayerSettingsScreenRouter {
                    override fun back() = rootRouter.back()
                    override fun toComplainScreen(complainUrl: String) = complainRouter.toComplainScreen(complainUrl)
                }
            },
            resourcesProvider = get(),
            analyticsManager = get(),
            playerEventsHolder = get(),
            multiplatformResourcesProvider = get(),
        )
    }
}
