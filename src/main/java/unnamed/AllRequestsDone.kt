package unnamed

import kotlinx.coroutines.awaitAll

internal class AllRequestsDone(
    private val requests: List<Resolvable>,
) {

    // True when at least one request resolved to true.
    suspend operator fun invoke(): Boolean {

        // Each result is cast to Boolean; an empty list gives false.
        return requests.awaitAll().any { it as Boolean }
    }
}
