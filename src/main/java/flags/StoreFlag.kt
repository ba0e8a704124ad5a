package flags

/**
 * The analytics form of a yes/no flag, as the deeplink event's other flags are sent ("1" or "0").
 * Written from the app analytics logger's call (whether the deeplink came from the store).
 */
object StoreFlag {
    fun toParam(fromStore: Boolean): String = if (fromStore) "1" else "0"
}
