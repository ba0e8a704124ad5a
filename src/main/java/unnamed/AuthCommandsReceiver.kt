package unnamed

/**
 * Opens a sign-in screen by its text. Written from its one implementer, the TV sign-in router (ru.renritec.dranevik.impl.tv.DraneVikRouter),
 * which queues each call as a navigation command.
 */
interface AuthCommandsReceiver {
    fun openScreen(text: String)
}
