/*
 * Declares the rewind selector dialog on top of MainUniversalDialogFragment. It supplies the
 * header and content composables and the default display strategy, and shares the selectable skip
 * lengths as a companion constant.
 */
package ru.renritec.main.feature.profile.rewind

import androidx.work.impl.v_2
import compose.ComposableContent
import displaystrategy.DisplayStrategies
import displaystrategy.DisplayStrategyResolver
import providers.FragmentValueProvider
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

class RewindSelectorDialogFragment : MainUniversalDialogFragment() {

    // region Dependencies
    private val lazyViewModel =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentValueProvider(this, 19))

    /**
     * Both use Kotlin's default synchronized lazy with the same provider class and differ only in
     * the second argument.
     */
    private val primaryLazy = lazy(RewindSelectorValueProvider(this, 0))
    private val secondaryLazy = lazy(RewindSelectorValueProvider(this, 1))
    // endregion

    // region UI layer
    override val header: ComposableContent = RewindSelectorComposables.header
    override val content: ComposableContent = ComposableContent(1473430940, true, RewindSelectorContent(this, 1))

    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategies.defaultResolver.value
    // endregion

    companion object {
        @JvmField
        val skipOptions = v_2.K(arrayOf(5, 10, 15, 20, 30, 40, 60))
    }
}
