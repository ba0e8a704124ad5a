/*
 * Loads skip-intro and title data for a URI and start time, sending the stored feature use count
 * with the request. It wraps either the mapped model or any non-cancellation error in a Result.
 */
package unnamed

import androidx.datastore.preferences.core.intPreferencesKey
import java.util.concurrent.CancellationException
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesResponse

class SkipIntroRepository(
    val dataStore: FontCache,
    val api: SkipIntroApi
) {

    /**
     * The supervisor job keeps one failed child from cancelling the others launched in this scope.
     */
    val scope = CoroutineScopeFactory.create(
        ContextFactory.plus(CoroutineLauncher.supervisorJob(), DefaultValues.defaultOptions)
    )

    /**
     * Built on first access, so no preference store exists until loadSkipIntro reads from it.
     */
    private val valueStore: PreferenceStore by lazy(
        AutomatedUploaderProviderWorker(this, 26)
    )

    companion object {
        val featureUseCountKey = intPreferencesKey("FEATURE_USE_COUNT")
    }

    suspend fun loadSkipIntro(starttime: Int, uri: String): Result<SkipIntroAndTitlesDTO> =
        try {
            // A missing count is read as 0, so the first request sends zero.
            val featureUseCount: Int = PreferenceReads.getOrDefault(valueStore, featureUseCountKey, 0)
            val response: SkipIntroAndTitlesResponse =
                api.fetchSkipIntroAndTitles(uri, featureUseCount, starttime)
            Result.success(response.toModel())
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so callers still stop.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

}
