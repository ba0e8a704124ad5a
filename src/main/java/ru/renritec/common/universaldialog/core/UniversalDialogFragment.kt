/*
 * Base dialog fragment that shows a Compose header and content inside a bottom sheet dialog,
 * choosing a display type and fullscreen mode from orientation, smallest width and the host
 * window's system-bar state. onCreateDialog builds InnerDialog and onCreateView builds the
 * ComposeView. onViewCreated then runs applySystemBarStyle, which asks displayStrategyResolver for
 * a type and a fullscreen flag. It publishes the type through sheetState, which the composition
 * reads, and adjusts window flags, insets and bar visibility. A configuration change reruns that
 * step on a posted callback, and lifecycleState records the CREATED, SHOWED and DISMISSED steps.
 */
package ru.renritec.common.universaldialog.core

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver.WindowConfiguration
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle as UniversalDialogState
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

/**
 * Base for any universal dialog that must be rendered in any screen orientation.
 */
abstract class UniversalDialogFragment : DialogFragment() {

    /**
     * Sheet type chosen by the sheet strategy
     */
    private val sheetState = MutableStateFlow(UniversalDialogType.BOTTOM_SHEET_STANDARD)

    private val cancelableState = MutableStateFlow(true)

    /**
     * Set to SHOWED in onStart when the fragment is not hidden, and to DISMISSED by markDismissed
     * and InnerDialog.cancel.
     */
    private val lifecycleState = MutableStateFlow(UniversalDialogState.CREATED)

    private val eventChannel = Channel<Unit>()

    init {
        eventChannel.receiveAsFlow()
    }

    /**
     * Final, so every subclass gets InnerDialog; the style comes from getTheme, which follows the
     * same edge-to-edge check as the inset handling.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return InnerDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return createContentView(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView because applySystemBarStyle calls requireView for the insets
        // controller.
        applySystemBarStyle()
    }

    open fun createContentView(inflater: LayoutInflater): ComposeView {
        val view = ComposeView(requireContext())
        // Composition is disposed with the fragment's view tree lifecycle, not with the fragment
        // itself.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // The sheet type the display strategy chose is what the header and content read.
            CompositionLocalProvider(LocalUniversalDialogType provides sheetState.collectAsState().value) {
                Column {
                    header()
                    content()
                }
            }
        }
        return view
    }

    /**
     * Handles system bars overlay with the sheet
     */
    private fun applySystemBarStyle() {
        // Without a dialog window or a host activity, nothing is changed and sheetState keeps its
        // previous type.
        val window = dialog?.window ?: return
        val hostWindow = activity?.window ?: return
        val insets = ViewCompat.getRootWindowInsets(hostWindow.decorView)
        // When root insets are unknown, both bar kinds count as visible, so only the flag checks
        // below can mark the host as fullscreen.
        val navigationBarsVisible = insets?.isVisible(WindowInsetsCompat.Type.navigationBars()) ?: true
        val statusBarsVisible = insets?.isVisible(WindowInsetsCompat.Type.statusBars()) ?: true
        // Whether device smallest width >= 600dp
        val largeDpConfiguration = requireContext().resources.configuration.smallestScreenWidthDp >= 600
        // The host counts as fullscreen if that bit is set in the window flags or the decor view's
        // visibility, or if both bar kinds are hidden; a hidden status bar with a visible
        // navigation bar alone gives false.
        val systemBarsConsumed = (hostWindow.attributes.flags and 0x400) != 0 ||
                (hostWindow.decorView.systemUiVisibility and 0x400) != 0 ||
                !(navigationBarsVisible || statusBarsVisible)
        // Any orientation other than landscape, including undefined, is treated as portrait.
        val firstOrientationState =
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WindowConfiguration.Landscape(isFullscreen = systemBarsConsumed, isTablet = largeDpConfiguration)
            } else {
                WindowConfiguration.Portrait(isFullscreen = systemBarsConsumed, isTablet = largeDpConfiguration)
            }
        // Both resolver calls get the same configuration, so the type and the fullscreen decision
        // come from one snapshot.
        val state = displayStrategyResolver.resolveType(firstOrientationState)
        val shouldBeWrappedIntoFullScreen = displayStrategyResolver.resolveFullscreenMode(firstOrientationState)
        // Assigning the new value recomposes header and content with the new type.
        sheetState.value = state
        window.applyEdgeToEdgePolicy()
        (dialog as? BottomSheetDialog)?.configureDialogInsets()
        val holder = WindowInsetsControllerCompat(window, requireView())
        if (shouldBeWrappedIntoFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            holder.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Bars are shown again when not fullscreen, undoing a hide from an earlier call.
            holder.show(WindowInsetsCompat.Type.systemBars())
        }
        if (Build.VERSION.SDK_INT >= 0x1c) {
            // Short-edges mode lets the dialog window draw into the display cutout on the short
            // screen edges; the attribute is guarded by the version check.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    /**
     * Read on every applySystemBarStyle call; subclasses override it to change the type and
     * fullscreen choice.
     */
    open val displayStrategyResolver: UniversalDialogDisplayStrategyResolver
        get() = UniversalDialogDisplayStrategyResolver.DEFAULT

    open val layoutResId: Int = 0

    /**
     * When edge-to-edge must be handled, the decor stops fitting system windows so content draws
     * under the bars; otherwise the decor fits them as usual.
     */
    private fun Window.applyEdgeToEdgePolicy() {
        val edgeToEdge = isEdgeToEdgeNeedsToBeHandled()
        WindowCompat.setDecorFitsSystemWindows(this, !edgeToEdge)
        if (edgeToEdge) {
            setNavigationBarColor(0)
        }
    }

    /**
     * Records DISMISSED before dismissing, matching the cancel path in InnerDialog.
     */
    fun markDismissed() {
        lifecycleState.value = UniversalDialogState.DISMISSED
        dismiss()
    }

    /**
     * The theme depends on the same isEdgeToEdgeNeedsToBeHandled check used by
     * applyEdgeToEdgePolicy and configureDialogInsets, so style and inset handling agree.
     */
    override fun getTheme(): Int {
        return if (isEdgeToEdgeNeedsToBeHandled()) 2132017491
        else 2132018508
    }

    /**
     * Bottom sheet dialog that cancels only after the sheet has been hidden.
     */
    private inner class InnerDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

        /**
         * Cancellation, for example by back press, marks the state DISMISSED before the base
         * dialog cancels.
         */
        override fun cancel() {
            lifecycleState.value = UniversalDialogState.DISMISSED
            super.cancel()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The window is available at attach time, so the edge policy and insets are set before
            // the sheet is first laid out.
            window?.applyEdgeToEdgePolicy()
            configureDialogInsets()
        }
    }

    /**
     * When edge-to-edge is not handled, the sheet and its container keep their default
     * fitsSystemWindows values.
     */
    private fun BottomSheetDialog.configureDialogInsets(): Unit =
        if (isEdgeToEdgeNeedsToBeHandled()) {
            /**
             * Set fitsSystemWindows to false to let content under system bars.
             */
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setFitsSystemWindows(false)

            /**
             *  DialogContent (in which our BottomSheet View is located) must not fit system windows either.
             *  Set fitsSystemWindows to false to let content under system bars.
             */
            findViewById<View>(com.google.android.material.R.id.container)
                ?.setFitsSystemWindows(false)

            // Stops the behavior from adding bottom gesture-inset padding, because the content is
            // drawn under the bars itself.
            behavior.isGestureInsetBottomIgnored = true
        } else {
            Unit
        }

    /**
     * React to configuration changes
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A zero-delay post runs the restyle after the current configuration pass, once the new
        // orientation and insets apply; with no view, nothing reruns.
        view?.postDelayed(
            {
                applySystemBarStyle()
            },
            0
        )
    }

    final override fun onStart() {
        super.onStart()
        if (isHidden) {
            // A hidden fragment keeps its dialog but makes the window's decor view GONE, and
            // lifecycleState is not changed.
            dialog?.window?.decorView?.visibility = View.GONE
        } else {
            lifecycleState.value = UniversalDialogState.SHOWED
            (dialog as? BottomSheetDialog)?.behavior?.run {
                // The sheet opens fully expanded, and skipCollapsed sends a downward drag straight
                // to hidden with no collapsed stop.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host activity's soft keyboard is kept hidden after the dialog closes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    open fun onClickOutsideOrHide() {
        // By default an outside click or hide is treated as a dismissal; subclasses override it to
        // react differently.
        markDismissed()
    }

    /**
     * Composed above content in one Column, both under the LocalUniversalDialogType that
     * sheetState provides.
     */
    abstract val header: @Composable () -> Unit

    abstract val content: @Composable () -> Unit

}
