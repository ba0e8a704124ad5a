/*
 * Shows a cast discovery bottom sheet popup whose header and content composables both get a width
 * modifier chosen from the adaptive dialog configuration. The view model comes from an injected
 * factory fed with the fragment arguments, which are read once on first use, so arguments must be
 * set before the view model is first touched. provideViewModel hands that same instance to the
 * base popup.
 */
package ru.renritec.player.renritec.cast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import java.util.HashMap
import org.koin.android.ext.android.inject
import ru.renritec.common.universaldialog.main.AdaptiveDialogConfig
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.player.renritec.cast.presentation.RenritecCastDiscoveryViewModel
import ru.renritec.player.renritec.cast.presentation.RenritecCastDiscoveryViewModelFactory

class RenritecCastDiscoveryDialog : BaseBottomSheetPopup() {

    companion object {
        private val dialogRegistry = HashMap<Any, Any>()
    }

    private val dialogArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
    }

    private val viewModelFactory: RenritecCastDiscoveryViewModelFactory by inject()

    /**
     * Scoped to this fragment by viewModels, so the factory runs only when no stored instance
     * exists, and not again after a configuration change.
     */
    private val viewModel by viewModels<RenritecCastDiscoveryViewModel>(
        factoryProducer = {
            viewModelFactory.create(dialogArguments)
        }
    )

    override val header: @Composable (AdaptiveDialogConfig, Modifier) -> Unit = { configuration, modifier ->
        RenritecCastDiscoveryDialogHeader(
            modifier = modifier.then(dialogRootConfiguration(configuration))
        )
    }

    override val content: @Composable (AdaptiveDialogConfig, Modifier) -> Unit = { configuration, modifier ->
        RenritecCastDiscoveryDialogContent(
            modifier = modifier.then(dialogRootConfiguration(configuration))
        )
    }

    @Composable
    private fun dialogRootConfiguration(configuration: AdaptiveDialogConfig): Modifier {
        // Phone is checked before tablet, so a configuration flagged as both gets 560 dp, one
        // flagged as tablet only gets 320 dp, and one flagged as neither fills the available
        // width.
        return if (configuration.isPhone) {
            Modifier.width(560.dp)
        } else if (configuration.isTablet) {
            Modifier.width(320.dp)
        } else {
            Modifier.fillMaxWidth()
        }
    }

    override fun provideViewModel(): RenritecCastDiscoveryViewModel {
        return viewModel
    }

}
