/*
 * Bridges widget-list updates to scroll-tracker reattachment for recommendation widgets. Every
 * onItemsChanged call first goes to the subclass's onRecommendationItemsChanged. Only while
 * waitingForRecommendations is set does the method continue: the first list holding a
 * DescriptionFeatureRecommendation turns on allowReattachScrollTracker, pushes a fresh UUID into
 * reattachedScrollTrackerEvent and ends the wait.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils

import java.util.UUID

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.core.utils.DescriptionFeatureWidgetsScrollTracker
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested.DescriptionFeatureRecommendation

abstract class RecommendationsFeatureTracker : DescriptionFeatureWidgetsScrollTracker{
    abstract fun onRecommendationItemsChanged(
        items: List<DescriptionPluginFeatureWidget>,
        target: DescriptionPluginFeatureWidget.Target
    )

    abstract fun trackRecommendationClick(
        item: DescriptionFeatureRecommendation,
        target: DescriptionPluginFeatureWidget.Target
    )

    abstract fun trackRecommendationAuthorClick(
        item: DescriptionFeatureRecommendation,
        target: Any
    )

    override var allowReattachScrollTracker = false
    override val pipHasBeenOpened: Boolean = false

    /**
     * Holds a random UUID rather than a flag because a StateFlow drops a value equal to its
     * current one, so a new UUID makes each reattach a distinct emission.
     */
    override val reattachedScrollTrackerEvent = MutableStateFlow<Any>(UUID.randomUUID())

    // Ждём появления рекомендаций, чтобы переподключить трекер скролла
    private var waitingForRecommendations = false

    /**
     * Final so subclasses cannot skip the reattach check; they hook in through
     * onRecommendationItemsChanged, which runs even when no wait is pending.
     */
    final override fun onItemsChanged(
        items: ImmutableList<DescriptionPluginFeatureWidget>,
        target: DescriptionPluginFeatureWidget.Target,
    ) {
        onRecommendationItemsChanged(items, target)

        if (!waitingForRecommendations) return

        if (items.isEmpty()) return

        val hasRecommendations = items.any { it is DescriptionFeatureRecommendation }

        if (hasRecommendations) {
            allowReattachScrollTracker = true
            reattachedScrollTrackerEvent.update { UUID.randomUUID() }
            // Clearing the flag makes the reattach fire once per wait, so later lists with
            // recommendations change nothing.
            waitingForRecommendations = false
        }
    }

    companion object {
        val collapsedMenuTarget =
            DescriptionPluginFeatureWidget.Target.Custom("COLLAPSED_MENU_TARGET")
    }
}
