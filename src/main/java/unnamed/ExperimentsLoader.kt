/*
 * Builds an ExperimentsUpdater from the store and the experiments response, then passes it with
 * the store's dataStore to TypeUtils.update.
 */
package unnamed

import ru.renritec.common.experiments.manager.data.ExperimentsResponse

class ExperimentsLoader(
    private val store: ExperimentsStore,
    private val experiments: ExperimentsResponse,
) {

    suspend fun load() {
        val dataStore = store.dataStore
        val updater = ExperimentsUpdater(store, experiments)

        TypeUtils.update(dataStore, updater)
    }
}
