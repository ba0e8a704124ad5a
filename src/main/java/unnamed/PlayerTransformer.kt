/*
 * Casts each incoming value to ReferenceProvider and emits its reference downstream if that
 * reference is an ExoPlayer, or null otherwise.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer

class PlayerTransformer(private val upstream: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val ref =
            (value as ReferenceProvider).getReference() as? ExoPlayer
        upstream.emit(ref)
    }
}
