package unnamed

import androidx.compose.runtime.withFrameMillis

private suspend fun AndroidViewNode.runLayoutLoop() {
    view?.awaitNext()

    while (true) {
        if (layer != null) {
            // Wait for the next frame before invalidating the layer
            withFrameMillis { }
            // layer is read again after the frame because it may now be null.
            layer?.invalidate()
        }
        view?.awaitNext()
    }
}
