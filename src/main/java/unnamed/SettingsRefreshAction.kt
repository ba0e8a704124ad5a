/*
 * Suspend lambda that ignores its scope and refreshes the referenced settings.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SettingsRefreshAction(
    private val settingsRef: SettingsReference,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settingsRef.refresh()
    }
}
