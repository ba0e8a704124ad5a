/*
 * Builds the id list of the given identifiable items, then hands the whole set to the controller's
 * addonsStore through setAddons.
 */
package unnamed

internal class AddonsUpdater(
    private val controller: VolumeController,
    private val eventData: Set<Identifiable>,
) {

    suspend operator fun invoke() {
        ErrorReporter.logger()
        val ids = eventData.map { it.getId() }
        ids.toString()
        controller.addonsStore.setAddons(eventData)
    }
}
