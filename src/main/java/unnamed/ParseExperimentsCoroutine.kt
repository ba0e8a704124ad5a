/*
 * Parses a raw experiments JSON string into an ExperimentsResponse with the store's serializer;
 * any exception the parser throws reaches the caller.
 */
package unnamed

import ru.renritec.common.experiments.manager.data.ExperimentsResponse

internal class ParseExperimentsCoroutine(
    private val store: ExperimentsStore,
    private val responseJson: String,
) {
    fun run(): ExperimentsResponse = store.experimentsResponseSerializer.parse(
        responseJson,
        ExperimentsResponse.serializer(),
    )
}
