/*
 * Writes the given boolean under the visibility key into the owner's settings data store.
 */
package unnamed

class VisibilityUpdater(
    private val owner: VisibilityOwner,
    private val value: Boolean
) {
    suspend fun update() {
        val settings = owner.settings
        PreferenceAccess.write(
            settings.dataStore.value,
            VisibilitySettings.visibleKey,
            value
        )
    }
}
