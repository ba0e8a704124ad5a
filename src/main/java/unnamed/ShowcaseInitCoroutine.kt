package unnamed

import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment

/**
 * Collects the presenter's state for the showcase screen; never returns.
 */
internal suspend fun ShowcaseFragment.showcaseInit(): Nothing {
    val initSubscription = this.presenter.state
    // Returns only by cancellation or exception, as the Nothing return type enforces.
    initSubscription.collect(ShowcaseStateCollector(this, 1.toByte()))
}
