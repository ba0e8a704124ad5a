/*
 * Presents player settings as a dialog whose header and body are Compose screens driven by one
 * fragment-scoped view model, and either screen can close the dialog through dismiss. The inner
 * policy supplies the display strategy and picks a standard bottom sheet in both portrait and
 * landscape. Once the view exists, the dialog watches the play options published by the injected
 * events holder and closes itself when the video changes.
 */
package ru.renritec.player.main.ui.settings.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver.WindowConfiguration
import ru.renritec.common.universaldialog.core.UniversalDialogFragment
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.multiplatform.core.utils.coroutines.collectInLifecycle
import ru.renritec.multiplatform.core.utils.coroutines.filterVideoChange
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsViewModel
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class PlayerSettingsDialog: UniversalDialogFragment() {

    /**
     * Resolves how the dialog is shown; isCancelable returns false only for a portrait window that
     * is not fullscreen.
     */
    inner class DialogWindowPolicy : UniversalDialogDisplayStrategyResolver {
        override fun resolveType(rootWindowConfiguration: WindowConfiguration): UniversalDialogType {
            return when (rootWindowConfiguration) {
                is WindowConfiguration.Portrait -> UniversalDialogType.BOTTOM_SHEET_STANDARD
                is WindowConfiguration.Landscape -> UniversalDialogType.BOTTOM_SHEET_STANDARD
            }
        }

        fun isCancelable(rootWindowConfiguration: WindowConfiguration): Boolean {
            return rootWindowConfiguration.isFullscreen || rootWindowConfiguration is WindowConfiguration.Landscape
        }
    }

    /**
     * Created on the first read of displayStrategyResolver, which then returns this same instance
     * on every later call.
     */
    private val presenterLazy = lazy { DialogWindowPolicy() }
    private val videoSourceLazy = inject<RenritecPlayerEventsHolder>()
    override val layoutResId = 2131099837
    /**
     * Built with the factory resolved from Koin; content and header both read this delegate, so
     * they share one view model.
     */
    private val viewModelDelegate = viewModels<PlayerSettingsViewModel>(
        factoryProducer = { get<ViewModelProvider.Factory>() },
    )

    override val content: @Composable () -> Unit = {
        PlayerSettingsDialogScreen(
            viewModel = viewModelDelegate.value,
            onDismiss = { dismiss() },
        )
    }
    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver get() = presenterLazy.value
    override val header: @Composable () -> Unit = {
        PlayerSettingsDialogHeader(
            viewModel = viewModelDelegate.value,
            onDismiss = { dismiss() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the settings once the played video changes.
        videoSourceLazy.value.playOptions.filterVideoChange().distinctUntilChanged(
            { old: PlayOptions, new: PlayOptions -> old == new },
        ).collectInLifecycle(this) {
            // Allows dismissal even after the fragment's state has been saved, when a plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
