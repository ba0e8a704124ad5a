/*
 * Drops resource results flagged noMobileApp, then loads each remaining one concurrently in the
 * given scope through a ResourceBlock and waits for all of them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.renritec.showcase.data.model.resource.RtResourceResult

internal class ResourceFilterCoroutine(
    private val results: List<RtResourceResult>,
    private val calculatedStyle: FeedContext,
    private val owner: InlineSourceLoader,
    private val innerProd: Int?,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val deferreds = results
            .filter { it.extraParams?.noMobileApp != true }
            .map { resourceResult ->
                scope.async(
                    block = ResourceBlock(
                        calculatedStyle,
                        owner,
                        resourceResult,
                        innerProd,
                    ),
                )
            }
        // awaitAll returns values in input order and throws if any ResourceBlock fails.
        return deferreds.awaitAll()
    }
}
