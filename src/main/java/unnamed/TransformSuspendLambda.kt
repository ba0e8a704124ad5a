package unnamed

class TransformSuspendLambda(
    private val transform: suspend (value: oq8) -> Any?
) {

    /**
     * Runs transform on the result of g() and returns that same object; the result of transform is
     * dropped.
     */
    suspend fun invokeSuspend(value: oq8): oq8 {
        val copy = value.g()
        transform(copy)
        return copy
    }
}
