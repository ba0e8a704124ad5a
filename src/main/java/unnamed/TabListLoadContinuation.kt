/*
 * Awaits the tab's result from the loader, or gives an empty list when there is none.
 */
package unnamed

class TabListLoadContinuation(
    private val loader: SearchResultsBuilder, private val tab: TvTab) {
        suspend fun run(): List<*> {
            return loader.getTabResult(tab)?.awaitResult() ?: emptyList<Any>()
        }
    }
