package unnamed

/**
 * Opens a sign-in screen by its text with an extra value. Written from its one implementer, the TV sign-in router (ru.renritec.dranevik.impl.tv.DraneVikRouter),
 * which queues each call as a navigation command.
 */
interface ArgumentBundleInitializer {
    fun openScreenWithExtra(text: String?, extra: String?)
}
