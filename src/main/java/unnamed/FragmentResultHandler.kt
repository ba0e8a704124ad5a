package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import ru.renritec.app.ui.fragment.search.start.SearchFragment

/**
 * The start search screen's fragment results (kind 7: the search history was cleared): the
 * clear-history hint goes away and the suggestions for the current query load again, now without
 * history.
 */
class FragmentResultHandler(private val fragment: SearchFragment, private val kind: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.binding.clearSearchHistoryHint.visibility = View.GONE
        fragment.viewModel.loadSuggestions(fragment.viewModel.query)
    }
}
