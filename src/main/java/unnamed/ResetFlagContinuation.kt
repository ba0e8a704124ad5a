/*
 * Clears the timeline's pending flag and returns without awaiting anything.
 */
package unnamed

suspend fun Timeline.resetFlagContinuation() {
    isPending = false
}
