package unnamed

/**
 * Binds the playback session to the TV player controller.
 */
internal fun PlaybackSession.subscriptionSync(tvPlayerController: TvPlayerController) {
    // A plain function, so the bind call runs directly on the caller's thread.
    this.bindController(tvPlayerController)
}
