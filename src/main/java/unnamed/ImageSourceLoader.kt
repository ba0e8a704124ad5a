package unnamed

import kotlinx.coroutines.sync.withLock

/** Acquires the mutex and loads the images source. */
private suspend fun ImageLoaderHost.loadImages() {
    // Holding the mutex keeps concurrent loads from interleaving their writes to image.
    mutex.withLock {
        image = loader.load(ImageType.IMAGES.key())
    }
}
