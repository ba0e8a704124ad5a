package unnamed

/** 전달받은 suspend 블록을 실행해 그 결과를 반환한다. */
class BlockRunner3(private val block: suspend () -> Any?) {
    /**
     * Runs in the caller's coroutine. Exceptions from the block propagate unchanged.
     */
    suspend operator fun invoke(): Any? = block()
}
