/*
 * Runs a suspend transform on preferences, then freezes and returns its result; the suppression
 * allows the call to DataStore's internal freeze.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

suspend fun transformContinuation(value: androidx.datastore.preferences.core.Preferences, transform: suspend (androidx.datastore.preferences.core.Preferences) -> androidx.datastore.preferences.core.Preferences): androidx.datastore.preferences.core.Preferences {
    // The result must be MutablePreferences, or the cast below throws ClassCastException.
    val result = transform(value)
    (result as androidx.datastore.preferences.core.MutablePreferences).freeze()
    return result
}
