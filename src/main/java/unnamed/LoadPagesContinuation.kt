/*
 * Runs the loader's load, wraps its value as ContentData or its thrown exception as ErrorResult,
 * and hands that result with null to the loader state's updateState.
 */
package unnamed

internal suspend fun loadPages(loader: PageLoader) {
    val loadResult: LoadResult = runCatching { loader.load() }.let {
        if (it.isSuccess) {
            LoadResult.ContentData(it.getOrThrow())
        }
        else {
            val error = it.exceptionOrNull()
            val exception: Throwable = if (error != null) {
                error
            }
            else {
                Exception()
            }
            LoadResult.ErrorResult(exception)
        }
    }

    loader.state.updateState(null, loadResult)
}
