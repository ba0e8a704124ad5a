package unnamed

object PlatformServicesHolder {
    @JvmStatic
    @Volatile
    var instance: PlatformServices? = null
        // The start's services are the platform services' API instance too (PlatformServices.getInstance() reads it), unless one is set already.
        set(value) { if (value != null && !ru.renritec.common.platformservices.environment.api.PlatformServices.isInitialized) ru.renritec.common.platformservices.environment.api.PlatformServices.initialize(value); field = value }
}
