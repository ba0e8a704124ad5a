/*
 * Wraps an upstream deeplink flow so that each collection routes every item through
 * RootActivityObserveDeeplinksFilter2, which decides for each item whether it reaches the
 * downstream collector; nothing runs until collect is called.
 */
package ru.renritec.app.ui.activity.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.rutubecore.ui.activity.splash.DeeplinkData

@Suppress("UNCHECKED_CAST")
internal class RootActivityObserveDeeplinksFilter(private val unsafeTransformInlined: Flow<DeeplinkData>) :
    Flow<DeeplinkData> {
    override suspend fun collect(collector: FlowCollector<DeeplinkData>) {
        unsafeTransformInlined.collect(RootActivityObserveDeeplinksFilter2(collector))
    }
}
