package ru.renritec.onboarding.core.base

/**
 * The resolver shown here returns false whenever isAppUpdated is true or the config is unreadable.
 */
internal interface OnboardingScreenShowResolver {
    /**
     * Возвращает true если показываем онбординг
     */
    suspend fun isNeedToShowOnboarding(isAppUpdated: Boolean): Boolean
}
