package unnamed

/**
 * Читает текущее значение нативного счётчика.
 */
internal suspend fun CounterOwner.readCounterValue(): Int {
    // Reads counter.value once, so the native call uses one consistent handle.
    val value = counter.value
    return NativeCounter.nativeGetCounterValue(value.handle)
}
