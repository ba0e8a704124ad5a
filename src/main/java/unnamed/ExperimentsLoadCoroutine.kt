/*
 * Reads the first data store snapshot, takes the experimentsKey entry and decodes it into
 * ExperimentsResponse; a missing entry returns null without decoding.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.renritec.common.experiments.manager.data.ExperimentsResponse

class ExperimentsLoadCoroutine(private val owner: ExperimentsLoader) {
    suspend fun run(): ExperimentsResponse? {
        return owner.dataStore.value.data.map { it[ExperimentsLoader.experimentsKey] }.first()?.let { json ->
            owner.json.decode(json, ExperimentsResponse.Companion.serializer())
        }
    }
}
