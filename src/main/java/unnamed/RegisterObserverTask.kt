package unnamed

class RegisterObserverTask(
    private val owner: rg7
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The observer is added only at or past INITIALIZED; a destroyed lifecycle takes the else
        // branch instead.
        if (owner.a.currentState.compareTo(ng7.INITIALIZED) >= 0) {
            owner.a.addObserver(owner)
        } else {
            uo8.o(scope.coroutineContext, null)
        }
    }
}
