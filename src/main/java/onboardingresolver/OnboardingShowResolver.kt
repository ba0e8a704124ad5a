package onboardingresolver

/**
 * Decides whether the main onboarding is shown once the main screen's tabs are loaded (written
 * from its caller, the rutubecore main presenter, which asks [shouldShow] and, after showing it,
 * calls [markShown]).
 */
interface OnboardingShowResolver {
    suspend fun shouldShow(): Boolean

    fun markShown()
}
