/*
 * Calls d on the receiver with PreferenceKeys.completed as the argument.
 */
package unnamed

suspend fun oq8.emitCompletion() {
    d(PreferenceKeys.completed)
}
