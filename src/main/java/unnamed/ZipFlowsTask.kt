/*
 * Zips two flows. It starts flow2 in scope with cz0.E and links that coroutine to a new job,
 * collectJob. It then runs mc2, which collects flow and pairs values with second through
 * transform, inside the scope's context plus collectJob. second.c(null) is called on every exit
 * path.
 */
package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

class ZipFlowsTask(
    private val flow2: g25,
    private val flow: g25,
    private val thisUnsafeFlow: i25,
    private val transform: cg5
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val second = cz0.E(scope, 0, pc2(flow2, null), 3)
        val collectJob = uo8.h()
        second.d(j4(collectJob, 6.toByte()))
        try {
            val coroutineContext = scope.coroutineContext
            val contextElements = hie.b(coroutineContext)
            val collectContext = scope.coroutineContext.plus(collectJob)
            val block = mc2(flow, coroutineContext, contextElements, second, thisUnsafeFlow, transform, collectJob, null)
            et6.t0(collectContext, Unit, block)
        } catch (e: AbortFlowException) {
            // Only the abort raised for this collect job ends the zip quietly
            if (e.a != collectJob) {
                second.c(null)
                throw e
            }
        } catch (e: Throwable) {
            second.c(null)
            throw e
        }
        // Both normal completion and an abort raised for this collector's own job reach this line.
        second.c(null)
    }
}
