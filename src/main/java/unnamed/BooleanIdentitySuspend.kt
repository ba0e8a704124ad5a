/*
 * Suspend function object that returns its Boolean argument unchanged and never actually suspends.
 */
package unnamed

class BooleanIdentitySuspend(
) : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean {
        return value
    }
}
