/*
 * Stores the given millisecond timestamp in the editor under the shared time key.
 */
package unnamed

suspend fun PreferenceEditor.timeEmit(timeMs: Long) {
    set(TimestampStore.timeKey, timeMs)
}
