@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
package unnamed

import io.ktor.util.pipeline.PipelineContext
import kotlin.coroutines.CoroutineContext

class InterceptorChain(
    context: Any,
    val interceptors: List<suspend PipelineContext<Any, Any>.(Any) -> Unit>,
    override var subject: Any,
    override val coroutineContext: CoroutineContext
) : PipelineContext<Any, Any>(context) {
    // -1 marks the chain as finished
    var index: Int = 0


    /**
     * Restarts from the first interceptor with the new subject.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("execute\$ktor_utils") // the JVM name of ktor's internal PipelineContext.execute
    override suspend fun execute(subject: Any): Any {
        index = 0
        this.subject = subject
        return proceed()
    }


    override fun finish() {
        index = -1
    }


    /**
     * Once the chain is finished, index stays -1 until execute() restarts it, and the subject is
     * returned unchanged.
     */
    override suspend fun proceed(): Any {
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
    override suspend fun proceedWith(subject: Any): Any {
        this.subject = subject
        return proceed()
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
            // Index advances before the call, so an interceptor that calls proceed or proceedWith continues with
            // the next one rather than itself.
            index += 1
            interceptor.invoke(this, subject)
        }
        return subject
    }
}
