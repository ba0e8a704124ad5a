/*
 * Sets the given environment as the holder's selection and persists its id under the
 * ENVIRONMENT_KEY_ID preference key.
 */
package unnamed

class EnvironmentSelectionCoroutine(
    private val selector: EnvironmentSelector,
    private val selected: NavState
) {

    suspend operator fun invoke() {
        with(selector) {
            holder.selected = selected
            this@with.holder.store.value.edit(PreferenceKey("ENVIRONMENT_KEY_ID"), selected.id)
        }
    }
}
