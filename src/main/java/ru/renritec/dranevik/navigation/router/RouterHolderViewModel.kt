package ru.renritec.dranevik.navigation.router

import unnamed.ItemListBuilder3
import unnamed.NoArgAction
import unnamed.ViewModel

/**
 * Обертка router, используется для сохранения router при пересоздании activity/fragment
 */
class RouterHolderViewModel<R : ItemListBuilder3> : ViewModel {
    /**
     * The producer runs once per ViewModel, so the router survives recreation along with it.
     */
    constructor(routerProducer: NoArgAction) : super() {
        this.router = routerProducer.invoke() as R
    }

    val router: R
}
