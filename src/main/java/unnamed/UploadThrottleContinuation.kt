/*
 * Sends binary frames on the session until its scope stops being active, while an
 * UploadProgressReader job runs alongside. That job is cancelled once the loop ends.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

internal suspend fun WebSocketSession.uploadThrottle(
    pendingBytes: AtomicLong,
    allUploadedBytes: AtomicLong
) {
    val session = this
    val job = CoroutineLauncher.launch(
        session,
        null,
        UploadProgressReader(session, pendingBytes, allUploadedBytes, null),
        3
    )

    while (ScopeFactory.isActive(session)) {
        // Back off while more than 1 MiB is still pending
        if (pendingBytes.get() > 1048576L) {
            ArrayUtils.delay(16L)
        } else {
            val payload = UploadBuffers.CHUNK
            val type = FrameType.BINARY

            val frame = BinaryFrame(
                type,
                payload
            )

            session.outgoing.send(frame)
            // Each frame adds 65536 to the pending total. Starting from zero, 17 frames go out
            // before that total exceeds 1 MiB, unless the counter drops in the meantime.
            pendingBytes.addAndGet(65536L)
        }
    }

    job.cancel(null)
}
