package ru.renritec.core.deeplink

/**
 * Позволяет обрабатывать отложенную глубокую ссылку
 */
interface PendingDeeplinkHandler<T> {

    /**
     * Availability is set independently of the destination passed to setDeeplink.
     */
    fun setHandleDeeplinkAvailability(availability: Boolean)

    fun setDeeplink(destination: T?)
}
