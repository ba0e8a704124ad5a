package ru.renritec.common.navigation

/**
 * The app's one navigation event stream, written from its callers: screens send events and results
 * (send, sendResult), and the player watches them through DefaultNavigationRouter.events.
 * NavigationRouter.instance is the one the dependency container hands out too.
 */
interface NavigationRouter : NavigationEventSink {

    fun sendResult(result: Any)

    companion object {
        val instance: NavigationRouter by lazy { DefaultNavigationRouter() }
    }
}
