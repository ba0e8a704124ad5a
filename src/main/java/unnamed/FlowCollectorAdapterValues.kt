// The values FlowCollectorAdapter's collectors unwrap or test (ContinuationFilter, DelegatingCollector,
// DelegatingFetcher, DelegatingStringFetcher, FilteredCollector); written from those callers.
package unnamed

/** A source's state; [MatchedState] is the one ContinuationFilter reports as true. */
interface SourceState

/** The state of a source that matched. */
object MatchedState : SourceState

/** A list entry that DelegatingCollector passes on as its [text]. */
open class ListItem(@JvmField val text: String?)

/** A text that DelegatingStringFetcher passes on unwrapped. */
open class TextHolder(@JvmField val text: String?)

/** A query's state; DelegatingFetcher passes on only its [data]. */
open class QueryState<T>(@JvmField val data: T)

/** A load's result, as FilteredCollector sees it. */
interface LoadResult

/** A result that was filtered out and is not passed on. */
object LoadResultFiltered : LoadResult
