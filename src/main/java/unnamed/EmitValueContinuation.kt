/*
 * Passes the value straight to this emitter's event sink.
 */
package unnamed

internal suspend fun AdEventEmitter.emitValue(value: Any?) {
    val sink: AdEventSink = eventSink
    sink.emit(value)
}
