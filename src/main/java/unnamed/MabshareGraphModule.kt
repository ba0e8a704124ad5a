package unnamed

import analytics.AnalyticsTracker as SettingsAnalyticsTracker
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.renritec.common.navigation.routers.ShareRouter
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.DescriptionFeatureActionButtonSettings
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.data.SettingsTooltipRepositoryImpl
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.presentation.tooltip.SettingsTooltipStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.share.DescriptionFeatureActionButtonShare
import shareanalytics.AnalyticsTracker
import shareurl.ShareUrlFactory

/**
 * The phone description's share and settings buttons (part mabshare): share hands the video's link to the system share
 * sheet, settings opens the player's settings dialog.
 */
val mabshareGraphModule = module {
    // The buttons' analytics tracker (the settings and favourite buttons share it).
    single { SettingsAnalyticsTracker(SettingsAnalyticsTracker.PlayerEvents(get()), SettingsAnalyticsTracker.EventSender(get()), get()) }
    // The share router opens the system share sheet, as the phone's profile router does.
    single<ShareRouter> {
        val profileRouter = get<ProfileRouter>()
        object : ShareRouter { override fun toShareUrl(url: String) = profileRouter.toShareUrl(url) }
    }
    // The button (the description's action buttons row and the controller's features list hold it): the link on the
    // app's host, the app's analytics (plsettingsGraphModule's manager), the start's events holder and rate-us counter.
    single {
        DescriptionFeatureActionButtonShare(
            get(), ShareUrlFactory(get()),
            AnalyticsTracker(AnalyticsTracker.AnalyticsManager(get(), get(), get()), get(), AnalyticsTracker.EventTracker(get())),
            get(),
        )
    }
    // The settings button: its tooltip's flag in a preferences store, the start's settings router (plsettingsGraphModule's
    // settings dialog), its analytics over the start's events holder and the app's analytics manager.
    single {
        DescriptionFeatureActionButtonSettings(
            SettingsTooltipStateHolder(SettingsTooltipRepositoryImpl(PreferencesDataStoreProvider.create(androidApplication()))),
            get(),
            get<SettingsAnalyticsTracker>(),
        )
    }
}
