package unnamed

/**
 * Returns whether the given value is null.
 */
@Suppress("UnusedPrivateMember")
private class NullCheckContinuation {
    /**
     * Structural equality with null, so only a null reference returns true.
     */
    fun isNull(value: Any?): Boolean = value == null
}
