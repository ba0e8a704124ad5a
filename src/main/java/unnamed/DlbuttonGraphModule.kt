package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.player.plugin.renritec.description.core.tooltip.DescriptionTooltipStateManager
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.DownloadOfflineTooltipRepositoryImpl
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.tooltip.TooltipStateHolder

/** The phone description's download button (part dlbutton): it hands the video to the offline download controller. */
val dlbuttonGraphModule = module {
    single { DescriptionTooltipStateManager() }
    // One store for the tooltip's file (a DataStore allows one instance a file).
    single { DownloadOfflineTooltipRepositoryImpl(PreferencesDataStoreProvider.create(androidApplication())) }
    // The button (the description's action buttons row and the controller's features list hold it) over the
    // downloadctl graph's controller and the start's authorization manager.
    single { DescriptionFeatureActionButtonDownload(TooltipStateHolder(get(), get(), get()), DownloadButtonStateHolder(get(), get())) }
}
