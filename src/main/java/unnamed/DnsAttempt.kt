package unnamed

/**
 * The outcome of one resolver tier for a host, as the DNS chain's exception lists it: the tier
 * ([strategy]) and what it gave. Written from its callers.
 */
sealed class DnsAttempt {
    abstract val strategy: String

    /** The tier answered without a usable address. */
    data class Failed(override val strategy: String, val reason: String) : DnsAttempt()

    /** The tier threw. */
    data class Error(override val strategy: String, val throwable: Throwable) : DnsAttempt()

    /** The tier resolved the host to [url]. */
    data class Success(override val strategy: String, val url: String) : DnsAttempt()
}
