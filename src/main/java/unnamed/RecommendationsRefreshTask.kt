package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The refresh job's body: one refresh of the recommendations. */
@Suppress("FunctionName")
fun RecommendationsRefreshTask(
    updater: RecommendationsUpdater,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { updater.refresh() }
