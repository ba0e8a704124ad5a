package ru.renritec.onboarding.main.ui.preload

/**
 * Контракт для предзагрузки ресурсов онбординга до его открытия.
 */
interface OnboardingResourcesPreloader {
    /**
     * Вызов этого метода предзагружает ресурсы онбординга
     */
    fun preload()
}
