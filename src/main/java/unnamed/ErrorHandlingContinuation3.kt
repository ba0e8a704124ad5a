package unnamed

// Lets the handler map a failure of the remaining chain; a non-null result is thrown.
private suspend fun InterceptionContext.handleErrors(
    handler: suspend ScopeSnapshot.(Throwable) -> Throwable?,
) {
    try {
        proceed()
    } catch (e: Throwable) {
        // A null result swallows the failure, and the handler receives a scope snapshot.
        handler.invoke(this.scopeContext.snapshot(), e)?.let { throw it }
    }
}
