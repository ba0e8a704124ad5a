package ru.renritec.common.navigation.lifecycle

/**
 * Маркер фрагментов, при отображении которых предыдущий экран сохраняет заданное состояние lifecycle
 */
interface PreservePreviousLifecycle {
    fun getLifecycleState(): LifecycleState

    /**
     * State the previous screen is held at while the marked fragment is displayed.
     */
    enum class LifecycleState {
        STARTED,
        RESUMED
    }
}
