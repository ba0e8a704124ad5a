package unnamed

/** The process-wide ad SDK; null until it has been initialized and started. */
object AdSdkHolder {
    @JvmStatic
    @Volatile
    var instance: AdSdk? = null
}
