/*
 * Sets the contract for skip-intro-and-titles button analytics. There is one call for a button
 * appearing, one for a click or automatic trigger, and one that resets the tracker's state.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.multiplatform.shared.skipintroandtitles.Annotation
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType
import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy
import ru.renritec.player.playoptionsprovider.PlayOptions

internal interface SkipIntroAndTitlesAnalyticsTracker {
    fun trackButtonShow(
        annotationType: AnnotationType, playOptions: PlayOptions.Video, currentAnnotations: List<Annotation>
    )

    /**
     * isAutoTriggered separates automatic actions from user presses, the same split the click
     * events encode in their action value.
     */
    fun trackButtonClick(
        annotationType: AnnotationType,
        strategy: Strategy,
        playOptions: PlayOptions.Video,
        selectedVideoId: String,
        isAutoTriggered: Boolean
    )

    fun resetState()
}
