package providers

/**
 * Marker for the ad SDK's data providers that need the Application, so are made at initialize
 * (written from its one user, wheninitialized.ConnectionTypeProvider, which names no member of it).
 */
interface WhenInitializedProvider
