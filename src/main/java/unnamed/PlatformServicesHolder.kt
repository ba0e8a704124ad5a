package unnamed

object PlatformServicesHolder {
    @JvmStatic
    @Volatile
    var instance: PlatformServices? = null
        // The start's services are the platform services' API instance too (PlatformServices.getInstance() reads that one).
        set(value) { value?.let(ru.renritec.common.platformservices.environment.api.PlatformServices::initialize); field = value }
}
