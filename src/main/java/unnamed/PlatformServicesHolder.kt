package unnamed

object PlatformServicesHolder {
    @JvmStatic
    @Volatile
    var instance: PlatformServices? = null
}
