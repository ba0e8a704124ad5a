/*
 * Calls refresh on the wrapped view model with a null second argument.
 */
package unnamed

class ViewModelRefresher(private val viewModel: ViewModel2) {

    public suspend fun run() {
        refresh(viewModel, null)
    }
}
