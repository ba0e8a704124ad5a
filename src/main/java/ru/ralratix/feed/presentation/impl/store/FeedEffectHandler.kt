/*
 * Turns feed effects into analytics calls: Viewed and Clicked pass their value to the tracker,
 * while Ignored, Hidden and Dismissed are accepted and do nothing.
 */
package ru.ralratix.feed.presentation.impl.store

import effect.FeedEffect

class FeedEffectHandler(
    private val store: BaseFeedStore<out FeedAction, out FeedListState, *>
) {
    suspend operator fun invoke(effect: FeedEffect) {
        when (effect) {
            is FeedEffect.Viewed -> {
                store.feedAnalytics.trackViewed(effect.value)
            }
            is FeedEffect.Clicked -> {
                store.feedAnalytics.trackClicked(effect.value)
            }
            is FeedEffect.Ignored -> Unit
            is FeedEffect.Hidden -> Unit
            is FeedEffect.Dismissed -> Unit
        }
    }
}
