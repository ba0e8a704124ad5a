/*
 * Coroutine body that parses the captured JSON string into a LoadResult through outer.settings. It
 * returns the parsed object as the coroutine's result, in one step without suspending.
 */
package unnamed

class DecodeJsonContinuation(
    private val outer: SpeechRecognitionConfigController,
    private val json: String,
    completion: Continuation?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                // The TypeReference carries the LoadResult class as the target type. Any exception
                // fromJson throws passes out of invokeSuspend unchanged, since nothing here
                // catches it.
                outer.settings.fromJson(
                    json,
                    TypeReference<LoadResult>(LoadResult::class.java)
                )
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val decodeJsonContinuation =
            DecodeJsonContinuation(outer, json, completion)
        return decodeJsonContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation?) as DecodeJsonContinuation).invokeSuspend(Unit)
    }
}
