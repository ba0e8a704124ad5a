/*
 * Reads DispatcherSource, then passes null and the volume to volumeState.o.
 */
package unnamed

suspend fun VolumeController.setVolume(volume: Float) {
  DispatcherSource.shared
  DispatcherSource.get()
  val volumeState = this.volumeState
  volumeState.o(null, volume)
}
