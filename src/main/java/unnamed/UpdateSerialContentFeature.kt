/*
 * Replaces the feature state from a content document: coming-live content first, serial content
 * when the thumbnail is available, otherwise null.
 */
package unnamed

import kotlinx.coroutines.flow.update

private suspend fun DescriptionSerialContentLoadingFeature.updateFeature(document: ContentDocument) {
    stateHolder.update {
        when {
            // Checked first, so coming-live wins even with an available thumbnail.
            document.hasComingLiveData -> ComingLiveContent
            document.currentState.thumbnailState == ContentStatus.Available -> {
                val mapper = ScreenStateMapper(tracker, searchSource, followRepository)
                SerialContent(sourceRepository, mapper)
            }

            else -> null
        }
    }
}
