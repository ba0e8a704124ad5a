package unnamed

/** The device the app runs on. */
interface DeviceInfoHolder {
    val device: DeviceKind

    interface DeviceKind {
        /** The device type, e.g. "Android TV". */
        fun type(): String
    }
}
