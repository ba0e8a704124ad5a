/*
 * Reads the onboarding flag stored under SHOWED_ONBOARDING_SCREEN from a lazily built store and
 * maps it to a status string.
 */
package unnamed

class OnboardingStatusChecker(fontCache: FontCache) {

    val showedOnboardingKey = DataKey("SHOWED_ONBOARDING_SCREEN")
    val statusLazy = SynchronizedLazy(DispatchLambda3(fontCache, this))

    suspend fun checkOnboardingStatus(): String? {
        // "SHOWED" maps to "complete" and "NOT_COMPLITED" to the string "false"; a missing or any
        // other value yields null.
        val value = DnsProbe.readValue(statusLazy.value as ThemeMode, showedOnboardingKey) as String?
        if (value == "SHOWED") return "complete"
        else if (value == "NOT_COMPLITED") return "false"
        return null
    }
}
