/*
 * Suspends to resolve the provider's performance tier and returns it as an enum value.
 */
package unnamed

object StateLoadCoroutine {
    suspend fun loadState(provider: PerformanceTierProvider): Enum<*> {
        return provider.resolvePerformanceTier()
    }
}
