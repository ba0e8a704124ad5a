package unnamed

/**
 * Throws what buildFromMissingFields returns; Nothing marks that it never returns.
 */
private fun rethrowing(e: Throwable): Nothing {
    throw buildFromMissingFields(e)
}
