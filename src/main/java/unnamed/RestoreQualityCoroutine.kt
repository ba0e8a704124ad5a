/*
 * Writes the saved quality into the session holder cache of the quality controller.
 */
package unnamed

class RestoreQualityCoroutine(
    private val qualityController: QualityController,
    private val savedQuality: SavedQuality,
) {
    suspend fun run() {
        qualityController.sessionHolder.updateCache(savedQuality)
    }
}
