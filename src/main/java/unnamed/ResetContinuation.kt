/*
 * Pushes the source's current value into the target through update.
 */
package unnamed

suspend fun ValueForwarder.resetContinuation() {
    target.update(source.current)
}
