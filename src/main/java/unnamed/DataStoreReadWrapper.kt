package unnamed

class DataStoreReadWrapper(
    val delegate: FlowCollector2
) : FlowCollector2 {
    /**
     * Only an EmptyState value is passed downstream. A corrupted state rethrows its stored error
     * instead.
     */
    override suspend fun emit(value: Any?) {
        val state = value as UserType
        if (state is CorruptedState) {
            throw state.error
        } else if (state is EmptyState) {
            this.delegate.emit(state.value)
        } else if (state is NotPresentState || state is FinalState) {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
