package ru.renritec.dranevik.navigation.router

/**
 * Интерфейс владельца роутера
 */
interface RouterHolder<R : BaseRouter> {
    /**
     * Held by a ViewModel, so the router outlives recreation of its screen.
     */
    val router: R
}
