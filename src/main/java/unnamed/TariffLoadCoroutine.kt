/*
 * Looks up a tariff by code. It returns the cached copy when one exists and loads from the
 * repository only on a cache miss.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TariffLoadCoroutine(
    private val owner: TariffLoader,
    private val tariffCode: String,
) : suspend (CoroutineScope) -> Tariff? {
    override suspend fun invoke(scope: CoroutineScope): Tariff? {
        val tariffRepository = owner.repository as TariffRepository
        val android_tariff = tariffRepository.cachedTariff(tariffCode)
        if (android_tariff != null) {
            return android_tariff
        }
        // A null load result is passed on as null.
        val ios_tariff = tariffRepository.loadTariff(tariffCode)
        if (ios_tariff != null) {
            return ios_tariff
        } else {
            return null
        }
    }
}
