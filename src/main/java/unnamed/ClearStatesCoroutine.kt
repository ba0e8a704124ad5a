/*
 * Resets every loader in the controller's map, then empties the map.
 */
package unnamed

private suspend fun AdsPlaybackController.clearStates() {
    for (loader in loaders.values) {
        loader.reset()
    }
    loaders.clear()
}
