package unnamed

class ValueLoadTask(
    private val owner: tg3
) : suspend (j13) -> Any? {

    /**
     * The value is read from owner.c on every call and is never cached.
     */
    override suspend fun invoke(scope: j13): Any? {
        val c = owner.c
        return c.b().b
    }
}
