/*
 * Clears the paginated state by dispatching a Clear action to the page loader.
 */
package unnamed

class ClearStateAction<T>(private val pageLoader: PaginationExtensions3<T>) {
    suspend operator fun invoke() {
        pageLoader.dispatch(PaginationAction.Clear)
    }
}
