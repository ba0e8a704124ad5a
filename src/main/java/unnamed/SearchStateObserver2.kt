package unnamed

import android.widget.Button
import ru.renritec.app.ui.fragment.search.start.SearchFragment

class SearchStateObserver2(
    private val fragment: SearchFragment
) : suspend (SearchState) -> Unit {

    override suspend fun invoke(searchState: SearchState) {
        val state = searchState
        if (state is LoadingSearchState) {
            // 0 is View.VISIBLE. Focus moves to the retry button, and backCallback starts handling
            // back presses.
            fragment.binding.emptyView.setVisibility(0)
            fragment.requireView()
                .findViewById<Button>(R.id.tv_search_content_empty_retry).requestFocus()
            fragment.backCallback.isEnabled = true
        } else if (state is ErrorSearchState) {
            // An error re-launches a search task with the failed query. Other states change
            // nothing.
            val viewModel = fragment.viewModel
            viewModel.launchTask(
                SearchEventTask(
                    viewModel,
                    state.query,
                    2
                )
            )
        }
    }
}
