package unnamed

import ru.renritec.app.RtApp

/** Called by the ad SDK once it has started; kind 0 logs the start. */
class AdSdkCallback(private val app: RtApp, private val kind: Int) : () -> Unit {
    override fun invoke() {
        AppLog.info("AdSDK started in " + app.packageName)
    }
}
