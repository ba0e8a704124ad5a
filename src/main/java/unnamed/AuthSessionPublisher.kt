package unnamed

/**
 * Opens a sign-in screen by its text with a number, an extra value and whether it is the TV's. Written from its one implementer, the TV sign-in router (ru.renritec.dranevik.impl.tv.DraneVikRouter),
 * which queues each call as a navigation command.
 */
interface AuthSessionPublisher {
    fun openDetailedScreen(text: String, number: Int?, extra: String?, isTV: Boolean?)
}
