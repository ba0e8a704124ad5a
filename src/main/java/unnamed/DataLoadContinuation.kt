package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads data for the view model's query on [Dispatchers.IO] and returns the result. */
class DataLoadContinuation(
    private val viewModel: PaidContentViewModel,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Casting the repository throws ClassCastException unless it is
        // DefaultPaidContentRepository. The scope argument is unused.
        return withContext(
            Dispatchers.IO,
            SubscriptionFetcher(
                viewModel.repository as DefaultPaidContentRepository,
                viewModel.query
            )
        )
    }
}
