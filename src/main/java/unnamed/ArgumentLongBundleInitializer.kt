package unnamed

/**
 * Opens a sign-in screen whose text may be missing. Written from its one implementer, the TV sign-in router (ru.renritec.dranevik.impl.tv.DraneVikRouter),
 * which queues each call as a navigation command.
 */
interface ArgumentLongBundleInitializer {
    fun openOptionalScreen(text: String?)
}
