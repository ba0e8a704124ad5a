package unnamed

object DeviceSpecs {
    /** Number of processors available to the app. */
    @JvmStatic
    val level: Int
        get() = Runtime.getRuntime().availableProcessors()
}
