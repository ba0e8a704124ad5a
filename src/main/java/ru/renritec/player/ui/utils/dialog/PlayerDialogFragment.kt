/*
 * Hosts a Compose header and content inside a bottom sheet dialog and keeps the sheet style and
 * system bars in line with the host window. Lifecycle, sheet style and a dismiss event stream are
 * held in flows that onCreateView passes to PlayerDialogLayout. applyEdgeToEdgeInsets recomputes
 * the style when the view is created and after each configuration change. onStart fades the
 * background in and locks the sheet expanded, and both dismiss paths mark the state DISMISSED and
 * run an exit animation before the real dismissal.
 */
package ru.renritec.player.ui.utils.dialog

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import bottomsheet.PlayerBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.common.universaldialog.main.AdaptiveDialogConfig
import ru.renritec.player.ui.utils.dialog.PlayerDialogDisplayStrategyResolver.WindowConfiguration
import ru.renritec.player.ui.utils.dialog.internal.PlayerDialogAnimatedController
import ru.renritec.player.ui.utils.dialog.internal.PlayerDialogLifecycle
import windowsetup.configureWindow

/**
 * Bottom sheet dialog built with Compose that shows a header and a content
 * and adapts the sheet style and the system bars to the current window state.
 *
 * [resolveConfig] provides the bottom sheet config used for that.
 */
abstract class PlayerDialogFragment : DialogFragment() {

    /**
     * Sheet type produced by resolveType in applyEdgeToEdgeInsets; it stays the standard bottom
     * sheet until the first inset pass.
     */
    private val sheetState = MutableStateFlow(PlayerDialogType.BOTTOM_SHEET_STANDARD)

    /**
     * Moves from CREATED to SHOWED in onStart and to DISMISSED in either dismiss override; the
     * layout reads it.
     */
    private val lifecycleState = MutableStateFlow(PlayerDialogLifecycle.CREATED)

    /**
     * Created on first use and reused, so its isShown flag and current animator persist across
     * every onStart of this fragment.
     */
    private val controllerLazy = lazy(LazyThreadSafetyMode.NONE) {
        PlayerDialogAnimatedController(this)
    }
    /**
     * Colour resource the fade animation resolves against the fragment context.
     */
    val backgroundColorRes = ru.renritec.app.R.color.player_dialog_background

    abstract val header: @Composable (AdaptiveDialogConfig, Modifier) -> Unit
    abstract val content: @Composable (AdaptiveDialogConfig, Modifier) -> Unit

    /**
     * Override to choose how a window configuration maps to a sheet type and to hiding the system
     * bars.
     */
    open fun resolveConfig(): PlayerDialogDisplayStrategyResolver {
        return PlayerDialogDisplayStrategyResolver.DEFAULT
    }

    override fun onStart() {
        super.onStart()
        lifecycleState.value = PlayerDialogLifecycle.SHOWED
        val backgroundAnimator = controllerLazy.value
        // Fades the dialog background in once
        if (!backgroundAnimator.isShown) {
            // Any earlier animator is cancelled before the flag is set, so two fades never run at
            // once.
            backgroundAnimator.animator?.cancel()
            backgroundAnimator.isShown = true
            val fragment = backgroundAnimator.fragment
            val color = fragment.requireContext().getColor(fragment.backgroundColorRes)
            // Starts from 0, which as an ARGB int is fully transparent black, and reaches the
            // resolved colour after 500 ms, passing each frame to applyBackgroundColor.
            val animator = ValueAnimator.ofObject(ArgbEvaluator(), 0, color)
            animator.duration = 500L
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                backgroundAnimator.applyBackgroundColor(animation.animatedValue as Int)
            }
            animator.start()
            backgroundAnimator.animator = animator
        }
        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.apply {
                // Applied on every start: the sheet opens fully expanded and cannot be dragged, so
                // a swipe cannot collapse or hide it.
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
    }

    override fun getTheme(): Int {
        // The comparison is strict, so API 30 and newer get the edge-to-edge theme and API 29 and
        // older the plain one.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ru.renritec.app.R.style.PlayerEdgeToEdgeDialogTheme
        } else {
            ru.renritec.app.R.style.PlayerDialogTheme
        }
    }

    /**
     * Marks the dialog dismissed at once and removes the fragment only when the exit animation
     * calls back, using the state-loss variant; this path sends no dismiss event.
     */
    override fun dismiss() {
        lifecycleState.value = PlayerDialogLifecycle.DISMISSED
        controllerLazy.value.startExitBackgroundAnimation {
            dismissAllowingStateLossDirect()
        }
    }

    /**
     * Like dismiss but first offers a dismiss event; on a rendezvous channel trySend delivers only
     * if a collector is waiting at that moment, and its result is ignored.
     */
    override fun dismissAllowingStateLoss() {
        lifecycleState.value = PlayerDialogLifecycle.DISMISSED
        controllerLazy.value.startExitBackgroundAnimation {
            dismissChannel.trySend(Unit)
            dismissAllowingStateLossDirect()
        }
    }

    /**
     * Calls the DialogFragment implementation directly, bypassing the overrides above, so the exit
     * animation is not started a second time.
     */
    private fun dismissAllowingStateLossDirect() {
        super.dismissAllowingStateLoss()
    }

    fun applyEdgeToEdgeInsets() {
        // Does nothing if the dialog, its window or the activity window is not available yet.
        val dialogLocal = dialog ?: return
        val window = dialogLocal.window ?: return
        val activityWindow = activity?.window ?: return
        val view = activityWindow.decorView

        val insets = ViewCompat.getRootWindowInsets(view)

        // When root insets are unavailable both bars count as visible, leaving fullscreen
        // detection to the two flag checks.
        val navigationBarVisible =
            insets?.isVisible(WindowInsetsCompat.Type.navigationBars()) ?: true
        val statusBarVisible = insets?.isVisible(WindowInsetsCompat.Type.statusBars()) ?: true
        // Fullscreen if the activity window has the fullscreen flag, its decor view has the legacy
        // layout-fullscreen flag, or both bars are hidden; one hidden bar alone is not enough.
        val isFullScreenWindow =
            (activityWindow.attributes.flags and
                    WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                    || (activityWindow.decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                    || (!navigationBarVisible && !statusBarVisible)

        // A smallest width of 600 dp or more is passed on as isTablet, e.g. 600 qualifies and 599
        // does not.
        val canApplyEdgeToEdgeInsets = requireContext()
            .resources
            .configuration
            .smallestScreenWidthDp >= 600

        val config = if (requireContext().resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            WindowConfiguration.Landscape(
                isFullscreen = isFullScreenWindow,
                isTablet = canApplyEdgeToEdgeInsets,
            )
        } else {
            WindowConfiguration.Portrait(
                isFullscreen = isFullScreenWindow,
                isTablet = canApplyEdgeToEdgeInsets,
            )
        }

        // The strategy is asked twice with the same config: once for the sheet type, published
        // through sheetState to the layout, and once for whether to hide the system bars.
        val statusBarState = resolveConfig().resolveType(config)
        val hideSystemBars = resolveConfig().resolveFullscreenMode(config)

        sheetState.value = statusBarState

        configureWindow(window, true)

        val windowInsetsController = WindowInsetsControllerCompat(window, requireView())
        // Hidden bars can be brought back briefly by a swipe; otherwise system and caption bars
        // are shown explicitly, undoing an earlier hide after a configuration change.
        if (hideSystemBars) {
            windowInsetsController.hide(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.captionBar()
            )
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            windowInsetsController.show(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.captionBar()
            )
        }

        // From API 28 the dialog window's layout mode is set to always extend into display cutout
        // areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.also { params ->
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            }
        }
    }

    /**
     * Rendezvous channel with no buffer; receiveAsFlow lets the layout collect it, with each event
     * going to a single collector.
     */
    private val dismissChannel = Channel<Unit>(Channel.RENDEZVOUS)

    private val dismissEvents = dismissChannel.receiveAsFlow()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =

        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PlayerDialogLayout(
                    sheetStyleFlow = sheetState,
                    lifecycleStateFlow = lifecycleState,
                    dismissEvents = dismissEvents,
                    header = header,
                    content = content,
                )
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the custom sheet dialog with the theme chosen by getTheme and a reference to this
        // fragment.
        return PlayerBottomSheetDialog(this, requireContext(), theme)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the view's message queue, so the recomputation runs after this callback
        // returns; if the view is null nothing is scheduled.
        view?.post {
            applyEdgeToEdgeInsets()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First inset pass, so sheetState and the system bars are set before onStart shows the
        // dialog.
        applyEdgeToEdgeInsets()
    }

    override fun onDestroyView() {
        // Asks the controller to stop its animation before the view is torn down.
        controllerLazy.value.stopAnimation()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After dismissal the host activity's window is set to keep the soft keyboard hidden.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

}
