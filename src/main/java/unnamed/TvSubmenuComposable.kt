package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.tvsubmenu.submenu.SubmenuHeader
import ru.renritec.tvsubmenu.submenu.SubmenuScreen
import ru.renritec.tvsubmenu.submenu.TvSubmenuDialog

/**
 * The TV submenu dialog's composables, written from its calls: [part] 1 is its header (the page's
 * title), 2 its content (the page's rows), 0 its whole view (header and content in the sliding panel,
 * shown while the dialog is started). The view model is the dialog's own (Koin, the dialog as owner).
 */
@Composable
fun TvSubmenuComposable(dialog: TvSubmenuDialog, part: Byte) {
    when (part.toInt()) {
        1 -> SubmenuHeader(remember(dialog) { dialog.getViewModel<SubmenuViewModel>() })
        2 -> SubmenuScreen(remember(dialog) { dialog.getViewModel<SubmenuViewModel>() })
        else -> {
            val lifecycleState by dialog.lifecycle.currentStateFlow.collectAsState()
            val panelState = when {
                lifecycleState == Lifecycle.State.DESTROYED -> UniversalDialogLifecycle.DISMISSED
                lifecycleState.isAtLeast(Lifecycle.State.STARTED) -> UniversalDialogLifecycle.SHOWED
                else -> UniversalDialogLifecycle.CREATED
            }
            // The header and content are composable lambdas, passed on in their compiled
            // (composer, changed) form, as the panel takes them.
            @Suppress("UNCHECKED_CAST")
            dialog.TvDialogContentWrapper(
                Modifier,
                panelState,
                dialog.header as Function2<Any?, Any?, Any?>,
                dialog.content as Function2<Any?, Any?, Any?>,
            )
        }
    }
}
