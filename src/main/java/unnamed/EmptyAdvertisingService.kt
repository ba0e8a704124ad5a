package unnamed

/** Used when the device has no mobile services: there is no advertising id. */
class EmptyAdvertisingService : AdvertisingService
