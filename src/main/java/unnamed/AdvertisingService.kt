package unnamed

/** Gives the advertising id service of the platform the app runs on. */
interface AdvertisingService
