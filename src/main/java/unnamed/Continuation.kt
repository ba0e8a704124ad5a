package unnamed

public interface Continuation<in T> {
    public val context: CoroutineContextHolder2

    /**
     * result is untyped, so T is not checked when resuming.
     */
    public fun resumeWith(result: Any?)
}
