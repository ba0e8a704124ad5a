/*
 * Maps the feedback-send click onto private tracking calls, chosen by which rating state the user
 * reached.
 */
package ru.renritec.common.rateus.presentation

import kotlinx.coroutines.coroutineScope

class RateUsAnalyticsTracker {

    /**
     * Suspends for the coroutineScope, which returns only after any child work started inside it
     * has finished.
     */
    suspend fun onSendFeedbackClick(state: RateUsState) {
        coroutineScope {
            // Initial means no rating was picked, so nothing is tracked; Negative forwards rating,
            // comment and categories, while Positive forwards only the rating.
            when (state) {
                is RateUsState.Initial -> Unit
                is RateUsState.Negative -> {
                    trackSendNegativeFeedback(
                        rating = state.rate,
                        comment = state.feedback,
                        categories = state.categories
                    )
                }

                is RateUsState.Positive -> {
                    trackOpenStore(state.rate)
                }
            }
        }
    }

    // Analytics of the first step; events go nowhere in this build.
    fun onRateUsButtonClick(state: RateUsState) {
    }

    fun onOpenAppGalleryFailed() {
    }

    private fun trackOpenStore(rating: Int) {
    }

    private fun trackSendNegativeFeedback(rating: Int, comment: String, categories: List<*>) {
    }

    companion object
}
