package unnamed

class StateCollectTask(
    private val owner: se5
) : suspend (j13) -> Nothing {

    /**
     * The Nothing return type means this can end only by throwing or by cancellation, never
     * normally.
     */
    override suspend fun invoke(scope: j13): Nothing {
        val state = owner.c.h
        val collector = pe5(owner, 0)
        state.a.a(collector)
    }
}
