/*
 * Suspend wrapper that calls onBannerShow on each invocation and ignores the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BannerShowLambda(private val onBannerShow: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        onBannerShow.invoke()
    }
}
