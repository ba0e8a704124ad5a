/*
 * Shows the kids player settings as a bottom-sheet dialog built from Compose content and header
 * lambdas, with the settings screen driven by an injected view model. Injection runs on attach,
 * before the content can read the view model. A nested resolver turns the root window
 * configuration into a fullscreen flag and a dialog type, and the header composable picks its
 * cloud variant from that type.
 */
package ru.renritec.kidsplayer.settings.ui

import android.content.Context
import androidx.compose.runtime.Composable
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ru.renritec.common.universaldialog.core.R as CoreR
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.common.universaldialog.kids.KidsBottomSheetDialogFragment
import ru.renritec.kidsplayer.settings.domain.KidsPlayerSettingsViewModel
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.theme.KidsTheme

class KidsPlayerSettingsDialog : KidsBottomSheetDialogFragment() {

    companion object {}

    @Inject
    internal lateinit var viewModel: KidsPlayerSettingsViewModel

    /**
     * Created on first access and then reused, so the getter below hands back the same resolver
     * instance every time.
     */
    private val strategyResolver: DisplayStrategyResolver by lazy {
        DisplayStrategyResolver()
    }

    override val backgroundColor: Int = R.color.kids_dialog_dim_color_dark
    override val content: @Composable () -> Unit = {
        KidsTheme {
            KidsPlayerSettingsDialogScreen(viewModel)
        }
    }

    override val header: @Composable () -> Unit = {
        KidsTheme {
            // Closing from the header calls dismiss() directly, without going through the view
            // model.
            KidsPlayerSettingsDialogHeader(
                onCloseButtonClick = {
                    dismiss()
                }
            )
        }
    }

    override fun getTheme(): Int = CoreR.style.SettingsDialogTheme

    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver
        get() = strategyResolver

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit viewModel is set early, and
        // reading it before injection throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    // Landscape windows always open as a fullscreen side panel.
    private inner class DisplayStrategyResolver :
        UniversalDialogDisplayStrategyResolver {
        override fun resolveFullscreenMode(
            rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration
        ): Boolean {
            // For example, a portrait window with isFullscreen false gives false, while any
            // landscape window gives true whatever its flag.
            return rootWindowConfiguration.isFullscreen ||
                rootWindowConfiguration is UniversalDialogDisplayStrategyResolver.WindowConfiguration.Landscape
        }

        /**
         * This when has no else branch, so it compiles only while Portrait and Landscape are the
         * only subtypes, and adding another forces a branch here.
         */
        override fun resolveType(
            rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration
        ): UniversalDialogType = when (rootWindowConfiguration) {
            is UniversalDialogDisplayStrategyResolver.WindowConfiguration.Portrait -> UniversalDialogType.BOTTOM_SHEET_STANDARD
            is UniversalDialogDisplayStrategyResolver.WindowConfiguration.Landscape -> UniversalDialogType.BOTTOM_SHEET_PANEL
        }
    }
}
