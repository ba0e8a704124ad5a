/*
 * Launches a coroutine in the given scope whose body constructs a VideoFetchCoroutine for this
 * cache and video id.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchVideoCoroutine(private val cache: VideoProgressCache, private val videoId: String) {

    fun launch(scope: CoroutineScope): Job =
        scope.launch { VideoFetchCoroutine(cache, videoId) }
}
