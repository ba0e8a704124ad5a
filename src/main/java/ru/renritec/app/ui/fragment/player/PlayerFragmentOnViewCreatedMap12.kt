/*
 * Forwards one resource list to the downstream collector for every upstream value, keeping the
 * content's order.
 */
package ru.renritec.app.ui.fragment.player

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.common.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.PlaylistVideoFeedItem
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistFeedState

// Maps each playlist feed state to the resources of its playlist video items
class PlayerFragmentOnViewCreatedMap12<T> : FlowCollector<T> {

	final val downstream: FlowCollector<List<RtResourceResult>>

	constructor(downstream: FlowCollector<List<RtResourceResult>>) {
		this.downstream = downstream
	}

	override suspend fun emit(value: T) {
		// Any value that is not a PlaylistFeedState throws ClassCastException here.
		val content: Iterable<FeedItem> = (value as PlaylistFeedState).content
		val resources = ArrayList<RtResourceResult>()
		for (item in content) {
			// Items that are not PlaylistVideoFeedItem are skipped via continue. For content
			// [video A, other item, video B], the list is [A's resource, B's resource].
			val videoItem: DefaultFeedItem? = if (item is PlaylistVideoFeedItem) item else null
			val resource: RtResourceResult = videoItem?.resource ?: continue
			resources.add(resource)
		}
		// The list is emitted even when empty, so every upstream state produces exactly one
		// emission.
		downstream.emit(resources)
	}
}
