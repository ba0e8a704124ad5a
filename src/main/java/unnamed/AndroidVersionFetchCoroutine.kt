/*
 * Coroutine body that calls the owner's API fetchVersion with the fixed arguments "android" and
 * "android_6.0.0" and returns execute()'s result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class AndroidVersionFetchCoroutine(
    private val owner: AndroidVersionSource,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return owner.api.fetchVersion("android", "android_6.0.0").execute()
    }
}
