package unnamed

import downloadpopup.DownloadPopupScreenTracker
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.player.downloadmanager.data.DownloadOfflineRepositoryImpl
import ru.renritec.player.downloadmanager.data.source.DownloadOfflinePangolinDataSourceImpl
import ru.renritec.player.plugin.renritec.description.core.tooltip.DescriptionTooltipStateManager
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.DownloadOfflineTooltipRepositoryImpl
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.OfflineRepository
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.domain.GetCurrentSubscriptionIsSupportedDownloadingUseCase
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.tooltip.TooltipStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.RequiredSubscriptionComposables
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.RequiredSubscriptionScreenArgs
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenRouterCompanionInvoke1

/**
 * The phone description's download button (parts dlbutton, dlsub): its tap asks the host whether the video may be
 * downloaded (the required-subscription screen shows the host's offer, a failed check the limits error), then hands the
 * video to the offline download controller.
 */
val dlbuttonGraphModule = module {
    single { DescriptionTooltipStateManager() }
    // One store for the tooltip's file (a DataStore allows one instance a file).
    single { DownloadOfflineTooltipRepositoryImpl(PreferencesDataStoreProvider.create(androidApplication())) }
    // The host's download check (Pangolin, through the app's network client) and the screen of its subscription offer,
    // opened through the root's custom screen router; the screen's button reports the offer taken.
    factory {
        val composables = RequiredSubscriptionComposables(get(), get())
        GetCurrentSubscriptionIsSupportedDownloadingUseCase(
            IntentLinkRouter(androidApplication()), get(), get(),
            OfflineRepository(DownloadOfflineRepositoryImpl(DownloadOfflinePangolinDataSourceImpl(get(), get())), androidApplication()),
            get(),
            RequiredScreenRouterCompanionInvoke1 { args ->
                composables.toRequiredSubscriptionScreen(
                    RequiredSubscriptionScreenArgs(args.title, args.imageUrl, null, args.description, args.primaryButtonText),
                )
            },
            DownloadPopupScreenTracker(get()),
        )
    }
    // The button (the description's action buttons row and the controller's features list hold it) over the
    // downloadctl graph's controller, the start's authorization manager and the host's check.
    single { DescriptionFeatureActionButtonDownload(TooltipStateHolder(get(), get(), get()), DownloadButtonStateHolder(get(), get(), get())) }
}
