/*
 * Dialog fragment that shows RequiredScreenContent for a state parsed from its arguments. On
 * dismissal it sends NavigationRouter a DismissEvent carrying the state identifier and whether the
 * close button was tapped. While its view exists, it also dismisses itself when the router emits
 * close events for that state.
 */
package ru.renritec.uikit.requiredscreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import dialogstrategy.DisplayStrategyResolver

import routerevents.observeCloseEvents

import ru.renritec.common.navigation.NavigationRouter
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.utils.coroutines.events.launchAndCollectLatestIn
import ru.renritec.player.pip.HiddenInPictureInPicture as PictureInPictureHost
import ru.renritec.uikit.requiredscreen.navigation.DismissEvent
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenState

class RequiredScreen : MainUniversalDialogFragment(), PictureInPictureHost {

    /**
     * Передаётся в событие закрытия экрана.
     */
    private var dismissedByUser: Boolean = false

    /**
     * Parsed on first access, which requires arguments to be set by then, since requireArguments
     * throws otherwise.
     */
    val navigationState: RequiredScreenState by lazy(LazyThreadSafetyMode.NONE) {
        RequiredScreenState.fromArguments(requireArguments())
    }

    override val header: @Composable () -> Unit = {}

    /**
     * The close click only records the flag; onDismiss later reads it when building the
     * DismissEvent.
     */
    override val content: @Composable () -> Unit = {
        RequiredScreenContent(
            state = navigationState,
            onCloseClick = { dismissedByUser = true }
        )
    }

    /**
     * A new resolver is created on every read of this property.
     */
    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategyResolver.create()

    /**
     * The flag stays false unless the close button was tapped. A dismissal triggered by a router
     * close event therefore reports false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val closeEvent = DismissEvent(dismissedByUser, navigationState.identifier)
        NavigationRouter.instance.sendResult(closeEvent)
        super.onDismiss(dialog)
    }

    // Navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to the view lifecycle scope, so it stops when the view is destroyed.
        // Each collected event calls dismiss.
        NavigationRouter.instance.observeCloseEvents(navigationState)
            .launchAndCollectLatestIn(viewLifecycleOwner.lifecycleScope, this::dismiss)
    }
}
