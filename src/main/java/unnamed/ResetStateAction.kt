/*
 * Sets the preferences' state to ResetState.Default.
 */
package unnamed

class ResetStateAction(
) {
    suspend operator fun invoke(preferences: EditablePreferences) {
        preferences.setState(ResetState.Default)
    }
}
