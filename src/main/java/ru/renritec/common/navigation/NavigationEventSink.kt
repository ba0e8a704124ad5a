package ru.renritec.common.navigation

/**
 * Where screens send their navigation events (a picker's result, a dialog's close): the media
 * picker and the TV program dialog send through it, NavigationRouter is one.
 */
interface NavigationEventSink {
    fun send(event: Any)
}
