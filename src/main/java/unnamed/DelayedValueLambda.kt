/*
 * Writes 0 under the feature use count key into the repository's current store through
 * DnsProbe.writeValue.
 */
package unnamed

class DelayedValueLambda(private val repository: SkipIntroRepository) {
    suspend operator fun invoke() {
        val store = repository.valueStore.value
        val key = SkipIntroRepository.featureUseCountKey
        DnsProbe.writeValue(store, key, 0)
    }
}
