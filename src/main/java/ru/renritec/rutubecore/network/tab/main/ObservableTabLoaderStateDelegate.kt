/*
 * Keeps the loader's current state in a MutableStateFlow that starts as Empty, together with a
 * pending request object. setResult publishes a Result that carries the pending object and then
 * clears it. clearPending clears it and also strips it from a Result that has already been
 * published.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.rutubecore.model.feeditems.FeedItem

class ObservableTabLoaderStateDelegate {
    var pendingResult: Any? = null
    val stateFlow = MutableStateFlow<ObservableTabLoader.LoaderState>(ObservableTabLoader.LoaderState.Empty)

    class NewTabLoaderStateDelegateStubException() : Exception()

    fun clearPending() {
        pendingResult = null
        val currentState = stateFlow.value
        if (currentState is ObservableTabLoader.LoaderState.Result) {
            stateFlow.update { currentState.copy(requestObject = null) }
        }
    }

    fun setResult(result: List<FeedItem>, partialResult: List<FeedItem>) {
        val loaderState = ObservableTabLoader.LoaderState.Result(
            result = result,
            partialResult = partialResult,
            requestObject = pendingResult
        )
        stateFlow.value = loaderState
        // Cleared after publishing, so the next result carries no request object unless one is set
        // again.
        pendingResult = null
    }

}
