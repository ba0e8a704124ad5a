/*
 * Shows the push-disabled dialog body inside the universal dialog frame with the default display
 * strategy. It reports LOW screen priority through PriorityProvider.
 */
package ru.renritec.main.feature.pushdisableddialog.presentation.fragment

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pushdisabledui.PushDisabledComposables
import pushdisabledui.PushDisabledViewModel
import ru.renritec.common.navigation.priority.ScreenPriority as Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver as DisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import unnamed.FragmentOwnerProducer

class PushDisabledDialogFragment : MainUniversalDialogFragment(), PriorityProvider {

    /**
     * Koin resolves the view model only when content is first composed, with the owner taken from
     * FragmentOwnerProducer. NONE mode does no locking, so that first read must come from one
     * thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<PushDisabledViewModel>(ownerProducer = FragmentOwnerProducer(this, 15)) }

    override val content: @Composable () -> Unit = { PushDisabledComposables.Body(viewModelLazy.value) }

    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategyResolver.DEFAULT

    override val header: @Composable () -> Unit = PushDisabledComposables.header

    override val priority: Priority get() = Priority.LOW

}
