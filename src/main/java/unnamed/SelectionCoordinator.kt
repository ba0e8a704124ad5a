/*
 * Holds the collaborators for choosing a video quality. It picks the entry whose resolution
 * matches the one the fetcher resolves, or else the first auto entry.
 */
package unnamed

class SelectionCoordinator internal constructor(
    private val scope: CoroutineScopeHolder,
    private val settings: Settings,
    private val filter: QualityController,
    private val fetcher: LockedSessionHolder,
    private val logger: StateHolder2,
) {
    private val buffer: SelectionBuffer = SelectionBuffer(QUALITY_SELECTION_BUFFER_SIZE)
    private var sink: ErrorLoggingHandler? = null

    private val handler = PlayerQueueListener(this)

    suspend fun findSelected(list: List<VideoQuality4>): VideoQuality4? {
        val q = fetcher.resolveStatus()
        val selected = list.firstOrNull { it.qualityResolution == q }
        // Null when the list is empty or has neither a matching entry nor an auto entry.
        return selected ?: list.firstOrNull { it.isAuto }
    }

    companion object {
        private const val QUALITY_SELECTION_BUFFER_SIZE: Byte = 15
    }
}
