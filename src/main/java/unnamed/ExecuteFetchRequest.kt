/*
 * Defers a call to owner.b with the request, the mapped data, the listener and three Ref holders.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ExecuteFetchRequest(
    private val owner: ze4,
    private val fetchResult: Ref.ObjectRef<zbd>,
    private val components: Ref.ObjectRef<hg2>,
    private val request: u56,
    private val mappedData: Any,
    private val options: Ref.ObjectRef<ec9>,
    private val eventListener: wi4
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // Each Ref element is read when this runs, not at construction, so later assignments are
        // passed on. The scope is unused.
        return owner.b(
            fetchResult.element,
            components.element,
            request,
            mappedData,
            options.element,
            eventListener
        )
    }
}
