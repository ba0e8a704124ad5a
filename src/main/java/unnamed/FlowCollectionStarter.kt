/*
 * Collects the loader's callback sink. When a slot gets non-null ad metadata, it decides what
 * happens to the state's pending loader for the current ad break: the loader is handed to the
 * callback with a delay or readiness signal, or it is left pending while the state completes.
 */
package unnamed

import kotlinx.coroutines.ensureActive

internal class FlowCollectionStarter(
    private val loader: VastSequentialLoader,
    private val state: AdLoadingState,
) {
    suspend fun run() =
        loader.callbacks.sink.collect(
            FilteringCollector { sourceEvent ->
                // Acts only when a slot receives a non-null meta, or on JbEvent, which completes at once.
                if (sourceEvent is SlotChanged) {
                    // A non-null value that isn't VastAdMeta throws ClassCastException here, and a
                    // null value is skipped.
                    if ((sourceEvent.state.value as VastAdMeta?) != null) {
                        val adBreakSet = state.adBreak
                        val callback = state.callback
                        // Throws CancellationException once the state's scope is inactive, so no
                        // callback fires after cancellation.
                        state.scope.coroutineContext.ensureActive()
                        val vastSequentialLoader = state.pendingLoader
                        if (vastSequentialLoader == null) {
                            state.complete()
                        } else {
                            // The loader is taken out first; branches that complete the state or
                            // only signal WeAreReady put it back.
                            state.pendingLoader = null
                            val currentPosition = state.player.currentPosition
                            val start = adBreakSet.startSeconds
                            val offsetMs = adBreakSet.offsetMs
                            // Units differ: startSeconds is in seconds, offsetMs and player positions in milliseconds.
                            when (adBreakSet.type) {
                                // Type 1 hands the loader over with a zero delay.
                                1 -> callback.invoke(SourcedTimeout(vastSequentialLoader, 0L))
                                // From one second before the offset onward, the loader goes to
                                // VeReady. For example, at position 3000 ms with offset 5000 ms,
                                // 3000 < 4000, so the loader stays pending and WeAreReady fires.
                                16 -> if (currentPosition < offsetMs - 1000) {
                                    state.pendingLoader = vastSequentialLoader
                                    callback.invoke(WeAreReady)
                                } else {
                                    callback.invoke(VeReady(vastSequentialLoader))
                                }
                                8 -> {
                                    // Counts wall-clock time rather than player position.
                                    val left = (start * 1000 - offsetMs) - (System.currentTimeMillis() - state.startTimeMs)
                                    if (left < 0) {
                                        state.pendingLoader = vastSequentialLoader
                                        state.complete()
                                    } else {
                                        callback.invoke(SourcedTimeout(vastSequentialLoader, left))
                                    }
                                }
                                else -> {
                                    // Delay until the break start; if it has already passed, the loader is put back before complete().
                                    val delayMs = start * 1000 - currentPosition
                                    if (delayMs < 0) {
                                        state.pendingLoader = vastSequentialLoader
                                        state.complete()
                                    } else {
                                        callback.invoke(SourcedTimeout(vastSequentialLoader, delayMs))
                                    }
                                }
                            }
                        }
                    }
                } else if (sourceEvent is JbEvent) {
                    state.complete()
                }
            },
        )
}
