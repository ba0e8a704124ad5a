/*
 * Fetches navigation from the repository's API and wraps the outcome in a Result, so request
 * errors become a failure value instead of propagating to the caller.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import ru.renritec.tv.feature.sidebar.api.response.NavigationResponse

/**
 * Загрузчик навигации
 *
 * @property repository источник api бокового меню
 */
internal class NavigationResponseLoader(
    private val repository: NavigationRepository,
) {

    /** Загрузка меню */
    suspend operator fun invoke(scope: CoroutineScope): Result<NavigationResponse> {
        return try {
            Result.success(repository.navigationApi.getNavigation("31.21.0"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
