package unnamed

/** Hears that the background init work is done. */
class StartupTaskCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        AppLog.info("background init done")
    }
}
