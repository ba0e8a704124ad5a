package unnamed

import kotlin.coroutines.CoroutineContext

class InterceptorChain(
    context: Any,
    val interceptors: List<suspend hu9.(Any) -> Unit>,
    var subject: Any,
    override val coroutineContext: CoroutineContext
) : hu9(context) {
    // -1 marks the chain as finished
    var index: Int = 0


    /**
     * Restarts from the first interceptor with the new subject.
     */
    override suspend fun a(subject: Any): Any {
        index = 0
        this.subject = subject
        return c()
    }


    override fun b(): Any {
        return subject
    }


    /**
     * Once the chain is finished, index stays -1 until a() restarts it, and the subject is
     * returned unchanged.
     */
    override suspend fun c(): Any {
        return when {
            index < 0 -> subject
            index >= interceptors.size -> {
                index = -1
                subject
            }
            else -> invokeNext()
        }
    }


    /**
     * Replaces the subject and continues with the remaining interceptors.
     */
    override suspend fun d(subject: Any): Any {
        this.subject = subject
        return c()
    }

    suspend fun invokeNext(): Any {
        while (true) {
            when {
                index == -1 -> break
                index < interceptors.size -> Unit
                else -> {
                    index = -1
                    break
                }
            }
            val interceptor = interceptors[index]
            // Index advances before the call, so an interceptor that calls c or d continues with
            // the next one rather than itself.
            index += 1
            interceptor.invoke(this, subject)
        }
        return subject
    }
}
