/*
 * Runs one DataStore edit with the caller's transform, and rejects any call made while the host's
 * editing flag is set, such as one from inside another edit's transform.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

internal class DataStoreEditCoroutine(
    private val host: PreferenceHost,
    private val transform: (MutablePreferences) -> Unit,
) {
    suspend fun run() =
        if (host.editing.get() == true) {
            // Only true rejects the call, and a null flag counts as idle; error throws
            // IllegalStateException.
            error(
                "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                    "This causes deadlocks, and is generally indicative of a code smell.\n" +
                    "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ",
            )
        } else {
            host.editing.set(true)
            try {
                host.dataStore.edit {
                    transform(it)
                }
            } finally {
                // Reset in finally, so a failed or cancelled edit doesn't block later ones.
                host.editing.set(false)
            }
        }
}
