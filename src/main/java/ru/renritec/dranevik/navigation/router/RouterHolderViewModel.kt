package ru.renritec.dranevik.navigation.router

import androidx.lifecycle.ViewModel

/**
 * Обертка router, используется для сохранения router при пересоздании activity/fragment
 */
class RouterHolderViewModel<R : BaseRouter> : ViewModel, RouterHolder<R> {
    /**
     * The producer runs once per ViewModel, so the router survives recreation along with it.
     */
    constructor(routerProducer: () -> R) : super() {
        this.router = routerProducer.invoke()
    }

    override val router: R
}
