/*
 * Keeps a stored count of how often the skip-intro-and-titles feature was used and sends it with
 * each annotation request. Increment and reset run as background coroutines on the IO dispatcher.
 * Fetching suspends the caller, reads the current count, calls the API and wraps the mapped model
 * in a Result.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import androidx.datastore.preferences.core.intPreferencesKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.save

internal class SkipIntroAndTitlesRepositoryImpl(
    private val preferencesDataStoreProvider: () -> PreferencesDataStore,
    private val api: SkipIntroAndTitlesApi,
) : SkipIntroAndTitlesRepository {

    /**
     * SupervisorJob keeps one failed background write from cancelling later ones, and callers
     * return before the write finishes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Built on first access, so the provider runs once per repository instance.
     */
    private val dataStore by lazy {
        preferencesDataStoreProvider().invoke()
    }

    override fun increaseFeatureUseCount() {
        scope.launch {
            // A missing key reads as 0, so a stored 3 becomes 4 and an empty store becomes 1.
            val featureUseCount = dataStore.read(
                key = featureUseCountKey,
                default = 0
            )
            dataStore.save(
                key = featureUseCountKey,
                value = featureUseCount + 1
            )
        }
    }

    override suspend fun getSkipIntroAndTitlesAnnotations(
        videoId: String,
        authorId: Int,
    ): Result<List<Annotation>> {
        return try {
            val featureUseCount = dataStore.read(
                key = featureUseCountKey,
                default = 0
            )
            api.getSkipIntroAndTitlesAnnotations(
                videoId = videoId,
                featureUseCount = featureUseCount,
                authorId = authorId
            ).toModel().let {
                Result.success(it)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    override fun clearFeatureUseCount() {
        scope.launch {
            dataStore.save(
                key = featureUseCountKey,
                value = 0
            )
        }
    }

    private companion object {

        val featureUseCountKey = intPreferencesKey("FEATURE_USE_COUNT")
    }
}
