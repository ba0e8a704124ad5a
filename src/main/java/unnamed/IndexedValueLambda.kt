/*
 * Looks up the item at the given position, records it as the repository's current item (null if
 * the position is absent), and returns both as a pair.
 */
package unnamed

interface IndexedValueLambda : suspend (Map<Int, PageItem?>, Int) -> Pair<Int, PageItem?> {
    class Impl(
        private val repository: SourceRepository,
    ) : IndexedValueLambda {

        override suspend operator fun invoke(
            adapterList: Map<Int, PageItem?>,
            realPosition: Int
        ): Pair<Int, PageItem?> {
            val page = adapterList[realPosition]
            repository.currentItem = page

            return realPosition to page
        }
    }
}
