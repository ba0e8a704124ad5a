/*
 * Shows a submenu in a dialog fragment whose view is a ComposeView, and keeps the shared player
 * flags in the Koin-provided SubmenuViewModel in step with the dialog. On view creation it reads a
 * serialized Submenu argument. Without one, the dialog marks itself dismissed. With one, it may
 * replace the view-model state, sets the submenu-open and dialog-shown flags to true, and collects
 * view-model events for the view's lifetime. On dismiss it clears both flags, sends a closed
 * analytics event with the view-model source, and launches a close block on the main dispatcher in
 * the view-model scope.
 */
package ru.renritec.tvsubmenu.submenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.common.universaldialog.core.UniversalDialogFragment
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle
import unnamed.CloseSubmenuBlock
import unnamed.PanelAnimations
import unnamed.PanelContentLambda
import unnamed.PanelVisibilityEffect
import ru.renritec.mainbottomsheet.submenu.Submenu
import unnamed.SubmenuAnalyticsEvent
import unnamed.SubmenuClosedParams
import unnamed.SubmenuEventCollector
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import unnamed.SubmenuState
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import unnamed.TvSubmenuComposable

class TvSubmenuDialog : UniversalDialogFragment() {

    /**
     * Resolved lazily through Koin, so the view model is first created when onViewCreated or
     * onDismiss reads value.
     */
    private val viewModelLazy: Lazy<SubmenuViewModel> = viewModel()

    override val header: @Composable () -> Unit = { TvSubmenuComposable(this, 1.toByte()) }

    override val content: @Composable () -> Unit = { TvSubmenuComposable(this, 2.toByte()) }

    override val layoutResId: Int = 2131101329

    /**
     * Container and saved state are not used here; the whole view comes from createContentView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createContentView(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that isn't a Submenu, leads to markDismissed at the end
        // without touching any view-model state.
        val submenu = arguments?.getSerializable("arg_submenu") as Submenu?
        if (submenu != null) {
            val viewModel = viewModelLazy.value
            val playerState = viewModel.playerState
            val state = viewModel.state
            // The passed submenu replaces the state only while the root submenu is shown
            if (state.value.submenu.key == viewModel.rootSubmenu.key) {
                // Retries compareAndSet until the swap succeeds, so an update made between the
                // read and the write cannot leave an older value in place.
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, SubmenuState(submenu)))
            }
            val submenuOpen = playerState.isSubmenuOpen
            // Set to true in both outcomes of the root-submenu check; onDismiss sets it back to
            // false.
            do {
                val current = submenuOpen.value
            } while (!submenuOpen.compareAndSet(current, true))
            val dialogShown = playerState.isDialogShown
            do {
                val current = dialogShown.value
            } while (!dialogShown.compareAndSet(current, true))
            val items: Iterable<SubmenuItem> = submenu.items
            if (items !is Collection<*> || !items.isEmpty()) {
                for (item in items) {
                }
            }
            val events = viewModel.eventsHolder.events.receiveAsFlow()
            val collector = SubmenuEventCollector(this, null)
            // Runs in the view lifecycle scope, so collection stops when the fragment's view is
            // destroyed, not when the fragment itself is.
            events.onEach(collector).launchIn(viewLifecycleOwner.lifecycleScope)
            return
        }
        markDismissed()
    }

    override fun createContentView(inflater: LayoutInflater): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent { TvSubmenuComposable(this@TvSubmenuDialog, 0.toByte()) }
        }
    }

    @Composable
    fun BottomSheetPanelAnimatedContainer(
        isShown: Boolean,
        header: Function2<Any?, Any?, Any?>,
        footer: Function2<Any?, Any?, Any?>
    ) {
        // Header and footer are wrapped together into one remembered composable lambda that the
        // slide panel shows or hides according to isShown.
        PanelAnimations.AnimatedSlidePanel(
            isShown,
            true,
            content = rememberComposableLambda(
                -1366111389,
                true,
                PanelContentLambda(header, footer, 1.toByte())
            )
        )
    }

    @Composable
    fun TvDialogContentWrapper(
        modifier: Modifier,
        panelState: UniversalDialogLifecycle,
        header: Function2<Any?, Any?, Any?>,
        footer: Function2<Any?, Any?, Any?>
    ) {
        // Starts false and is remembered across recompositions; PanelVisibilityEffect receives
        // this same state object.
        val isShown = remember { mutableStateOf(false) }
        BottomSheetPanelAnimatedContainer(isShown.value, header, footer)
        // Recreated whenever the panel state changes
        val effect = remember(panelState) { PanelVisibilityEffect(panelState, isShown, null) }
        // Keyed on panelState and the effect, so a new panel state cancels the running effect and
        // starts the new one.
        LaunchedEffect(panelState, effect)
    }

    /**
     * Both flags are cleared before the analytics event is sent and the close block is launched.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val viewModel = viewModelLazy.value
        val playerState = viewModel.playerState
        val submenuOpen = playerState.isSubmenuOpen
        do {
            val current = submenuOpen.value
        } while (!submenuOpen.compareAndSet(current, false))
        val dialogShown = playerState.isDialogShown
        do {
            val current = dialogShown.value
        } while (!dialogShown.compareAndSet(current, false))
        viewModel.analytics.send(SubmenuAnalyticsEvent(SubmenuClosedParams(viewModel.source)))
        // Launched in viewModelScope, so the close work does not depend on the dismissed
        // fragment's lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.Main, block = CloseSubmenuBlock(viewModel, null))
    }
}
