/*
 * Applies a suspend transform to a mutable copy of the given preferences and returns that copy,
 * leaving the input as it was and ignoring the transform's own return value.
 */
package unnamed

class TransformSuspendLambda(
    private val transform: suspend (value: androidx.datastore.preferences.core.Preferences) -> Any?
) {

    suspend fun invokeSuspend(value: androidx.datastore.preferences.core.Preferences): androidx.datastore.preferences.core.Preferences {
        val copy = value.toMutablePreferences()
        transform(copy)
        return copy
    }
}
