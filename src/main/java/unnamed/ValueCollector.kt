package unnamed

/**
 * Casts each value to pd2, then throws NullPointerException.
 */
class ValueCollector : i25 {

    override suspend fun b(value: Any?) {
        value as pd2
        throw NullPointerException()
    }
}
