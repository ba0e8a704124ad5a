/*
 * Reads the saved video quality and language from the data store, then applies both on the main
 * dispatcher through QualityApplier.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.plugin.renritec.trackselector.data.model.VideoQualityDataModel

class QualityLoader(
    private val store: LanguageRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val raw = PlayOptionsApi.awaitValue(
            store.dataStore.value,
            LanguageRepository.qualityKey,
        )
        // A missing stored value falls back to store.defaultQuality; a present one is decoded from
        // JSON text with the model's serializer.
        val currentQuality = (raw as String?)?.let {
            store.json.decodeJsonElement(it, VideoQualityDataModel.Companion.serializer())
        } ?: store.defaultQuality

        val language = PlayOptionsApi.awaitValue(
            store.dataStore.value,
            LanguageRepository.languageKey,
        ) as String?

        withContext(Dispatchers.Main, QualityApplier(store, currentQuality, language))
    }
}
