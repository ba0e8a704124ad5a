/*
 * When run, registers the supplied getter with the volume controller's getter registry;
 * ErrorReporter.instance() is called first and its result is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NewGetterRegistrationCoroutine(
    private val volumeController: VolumeController,
    private val newGetter: (Any?) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ErrorReporter.instance()
        val getterRegistry = volumeController.getterRegistry
        val newGetter = newGetter
        getterRegistry.register(newGetter)
    }
}
