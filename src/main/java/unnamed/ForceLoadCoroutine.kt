/*
 * Forwards the forceLoad flag to loader.load and returns its result.
 */
package unnamed

internal suspend fun LoaderViewModel.forceLoadCoroutine(forceLoad: Boolean) = loader.load(forceLoad)
