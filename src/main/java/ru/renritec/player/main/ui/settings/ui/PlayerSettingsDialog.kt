package ru.renritec.player.main.ui.settings.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import basedialog.BaseUniversalDialog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.multiplatform.core.utils.coroutines.collectWhenStarted
import ru.renritec.multiplatform.core.utils.coroutines.filterVideoChange
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsViewModel
import ru.renritec.player.playoptionsprovider.PlayOptions
import windowpolicy.WindowPolicy

class PlayerSettingsDialog: BaseUniversalDialog() {

    inner class DialogWindowPolicy : WindowPolicy {
        /**
         * Both configurations map to the same bottom sheet, so the dialog looks the same whatever
         * the root window is.
         */
        override fun getDialogType(rootWindowConfiguration: WindowPolicy.Configuration): UniversalDialogType {
            return when (rootWindowConfiguration) {
                is WindowPolicy.Configuration.Sheet -> UniversalDialogType.BOTTOM_SHEET_STANDARD
                is WindowPolicy.Configuration.Fullscreen -> UniversalDialogType.BOTTOM_SHEET_STANDARD
            }
        }

        /**
         * Cancelable only when the root window is fullscreen, either by type or by isFullscreen();
         * a plain sheet cannot be cancelled.
         */
        override fun isCancelable(rootWindowConfiguration: WindowPolicy.Configuration): Boolean {
            return rootWindowConfiguration.isFullscreen() || rootWindowConfiguration is WindowPolicy.Configuration.Fullscreen
        }
    }

    /**
     * Lazy, so windowPolicy returns one shared instance.
     */
    private val presenterLazy = lazy { DialogWindowPolicy() }
    private val videoSourceLazy = inject<PlayOptionsProvider>()
    override val layoutResId = 2131099837
    /**
     * Scoped to this fragment, so content and header share one view model; the factory comes from
     * Koin.
     */
    private val viewModelDelegate = viewModels<PlayerSettingsViewModel>(
        factoryProducer = { get<ViewModelProvider.Factory>() },
    )

    override val content: @Composable () -> Unit = {
        PlayerSettingsContent(
            viewModel = viewModelDelegate.value,
            onCloseClick = { dismiss() },
        )
    }
    override val windowPolicy: WindowPolicy get() = presenterLazy.value
    override val headerContent: @Composable () -> Unit = {
        PlayerSettingsHeader(
            viewModel = viewModelDelegate.value,
            onCloseClick = { dismiss() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the settings once the played video changes.
        kotlinx.coroutines.flow.g_2.l(
            videoSourceLazy.value.playOptions().filterVideoChange(),
            { old: PlayOptions, new: PlayOptions -> old == new },
        ).collectWhenStarted(this) {
            // Allowing state loss, so a video change after the state is saved does not throw.
            dismissAllowingStateLoss()
        }
    }
}
