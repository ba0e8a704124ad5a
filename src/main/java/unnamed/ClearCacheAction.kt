/*
 * Saves the preferences, then clears their values; the save has to come first so it still sees the
 * values.
 */
package unnamed

class ClearCacheAction {

    suspend operator fun invoke(preferences: EditablePreferences) {
        preferences.save()
        preferences.values.clear()
    }
}
