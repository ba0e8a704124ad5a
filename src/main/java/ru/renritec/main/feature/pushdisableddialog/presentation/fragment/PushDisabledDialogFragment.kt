package ru.renritec.main.feature.pushdisableddialog.presentation.fragment

import compose.ComposableContent
import displaystrategy.DisplayStrategies
import displaystrategy.DisplayStrategyResolver
import pushdisabledui.PushDisabledComposables
import ru.renritec.common.navigation.priority.ScreenPriority as Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.player.plugin.renritec.shorts.feed.comments.FragmentComposableBody
import ru.renritec.player.renritec.cast.FragmentOwnerProducer
import ru.evtatia.sdk.kassa.payments.paymentOptionList.z0_2

/**
 * Universal dialog with shared header and body composables. It reports LOW navigation priority.
 */
class PushDisabledDialogFragment : MainUniversalDialogFragment(), PriorityProvider {

    /**
     * NONE mode means no locking on first access. The owner producer receives this fragment.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, z0_2(this, FragmentOwnerProducer(this, 15), 3))

    override val content: ComposableContent = ComposableContent(547259696, true, FragmentComposableBody(this, 6))

    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategies.defaultResolver.value

    override val header: ComposableContent = PushDisabledComposables.header

    /**
     * Fixed at LOW, in contrast to the start screen's HIGH.
     */
    override val priority: Priority get() = Priority.LOW

}
