/*
 * Saves the track's resolution on the IO dispatcher and waits for it, then sends
 * CHANGED_VIDEO_QUALITY with the quality bundle. The repository must be a
 * TrackQualityRepositoryImpl, or the cast throws.
 */
package unnamed

suspend fun saveVideoQualityCoroutine(
    trackQualityRepository: TrackQualityRepository,
    trackInfo: VideoQuality4,
    player: PlayerAwareComponent,
    videoQuality: VideoQuality3
) {
    val resolution = trackInfo.qualityResolution
    val repository = trackQualityRepository as TrackQualityRepositoryImpl
    CoroutineLauncher.runWithContext(BackgroundDispatchers.io, SaveQualityBlock(resolution, repository, null))
    val playerCore = player.playerCore()
    val bundle = AppUtils4.qualityToBundle(videoQuality)
    playerCore.controller.sendEvent("CHANGED_VIDEO_QUALITY", bundle)
}
