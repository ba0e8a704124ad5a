/*
 * Base fragment for TV universal dialogs that builds its UI with Compose instead of inflated
 * layouts. onCreateView returns a ComposeView whose content wraps the subclass's Header and
 * Content in a bottom-sheet panel. The panel's visibility follows the lifecycle from
 * getUniversalDialogLifecycle and is shown only while that lifecycle is OPENED, so the animated
 * container can animate between the two states.
 */
package ru.renritec.common.universaldialog.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import animation.AnimatedContainer
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle
import ru.renritec.app.R
import ru.renritec.common.universaldialog.core.UniversalDialogFragment

abstract class TvUniversalDialogFragment : UniversalDialogFragment() {

    @ColorRes
    final override fun getBackgroundColor(): Int = R.color.universal_dialog_background

    /**
     * Both this method and createComposeView are final, so subclasses cannot replace the Compose
     * view and supply only header and content.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(inflater)

    final override fun createComposeView(inflater: LayoutInflater): ComposeView {
        return ComposeView(requireContext())
            .apply {
                // The composition lives until the view tree's lifecycle is destroyed, rather than
                // being disposed when the view is detached from the window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    TvDialogContentWrapper(Modifier, getUniversalDialogLifecycle(), Header, Content())
                }
            }
    }

    @Composable
    fun BottomSheetPanelAnimatedContainer(
        wasShown: Boolean,
        header: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) {
        AnimatedContainer(
            wasShown,
            true,
        ) {
            TvDialogBottomSheetPanel(
                header,
                content,
            )
        }
    }

    @Composable
    fun TvDialogContentWrapper(
        modifier: Modifier,
        universalDialogLifecycle: UniversalDialogLifecycle,
        header: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // Starts false, so the first frame composes the panel as hidden. The effect below then
        // flips it, which gives the container a change to animate.
        val isShownState = remember { mutableStateOf(false) }
        with(isShownState.value) {
            BottomSheetPanelAnimatedContainer(
                this,
                header,
                content,
            )
        }
        // Re-runs for each new lifecycle value; any value other than OPENED sets the state back to
        // false and hides the panel.
        LaunchedEffect(universalDialogLifecycle) {
            isShownState.value = universalDialogLifecycle == UniversalDialogLifecycle.OPENED
        }
    }
}
