package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * The signal the anchored-drag helpers cancel a running drag block with, when a newer input
 * replaces it or the block finishes. Material's own class is internal to the library, so the
 * copies in this package throw this one; a cancellation is all its catchers look for.
 */
internal class AnchoredDragFinishedSignal : CancellationException("Anchored drag finished")
