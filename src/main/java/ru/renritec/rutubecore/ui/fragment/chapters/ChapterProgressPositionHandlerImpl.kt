/*
 * Turns player progress events into chapter positions and publishes them as a shared flow. A
 * callbackFlow listens on the controller, maps each progress value to a chapter index, and drops
 * failed lookups and repeated values. onDestroy cancels the single-threaded scope, which ends
 * sharing and removes the listener.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController

internal class ChapterProgressPositionHandlerImpl(
  controller: RenritecPlayerController?,
  private val chaptersInfoProvider: () -> RtChaptersInfo?,
) : ChapterProgressPositionHandler {
  private val scope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

  // Playback progress is ignored while the user drags the progress indicator.
  private var sendBaseProgress = true

  init {
    // A null controller makes construction throw IllegalArgumentException, so the later non-null
    // assertions hold.
    requireNotNull(controller) { "require not null controller for ChapterProgressPositionHandlerImpl" }
  }

  private fun getPositionOrNull(
    progress: Float,
  ): ChapterPosition? = runCatching {
    mapProgressToPositionOrThrow(progress)
  }.getOrNull()

  private val internalFlow: Flow<ChapterPosition> = callbackFlow {
    val playerListener = object : IPlayerEmptyListener() {
      override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
        // During a drag this flag is false, so playback ticks do not override the dragged value.
        if (sendBaseProgress) {
          trySend(playbackInfo.progress)
        }
      }

      override fun onProgressIndicatorDragAlter(progress: Float) {
        sendBaseProgress = false
        trySend(progress)
      }

      override fun onProgressIndicatorRelease(progress: Float) {
        sendBaseProgress = true
        trySend(progress)
      }
    }
    controller!!.addListener(playerListener)
    awaitClose { controller!!.removeListener(playerListener) }
  }
    .mapNotNull { getPositionOrNull(it) }
    .distinctUntilChanged()

  override fun observeChapterPositionProgress(): SharedFlow<ChapterPosition> {
    // Each call builds a new shared flow with its own listener. It starts on the first subscriber
    // and runs until the scope is cancelled.
    return internalFlow.shareIn(scope, SharingStarted.Lazily)
  }

  override fun onDestroy() {
    scope.cancel()
  }

  private fun mapProgressToPositionOrThrow(progressFloat: Float): ChapterPosition? {
    val info = chaptersInfoProvider() ?: return null
    val chapter = info.findContainingFull(progressFloat)
    val idx = info.indexedTreeSet.entryIndex(chapter)
    // An index of -1 yields null.
    return ChapterPosition(idx).takeIf { idx > -1 }
  }
}
