/*
 * Increments the holder's native counter and returns the resulting value.
 */
package unnamed

suspend fun CounterHolder.counterIncrementContinuation(): Int =
    NativeCounter.nativeIncrementAndGetCounterValue(counter.nativeHandle)
