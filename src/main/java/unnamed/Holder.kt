package unnamed

import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.app.ui.fragment.search.start.SearchSource

/**
 * The start search screen's keyboard listener (kind 10, the only kind written): a typed key is
 * appended to the shown query, which goes through the screen's own setQuery.
 */
class Holder(private val target: Any, private val kind: Int) : KeyListener {

    override fun onKeyInput(key: String) {
        when (kind) {
            10 -> {
                val fragment = target as SearchFragment
                fragment.setQuery(fragment.viewModel.query + key)
            }
            else -> throw IllegalStateException("No key input for kind $kind")
        }
    }

    // The find key was left to the interface's no-op: as TvSearchFragment's keyboard does, a non-blank query opens its results, trimmed.
    override fun onFind() {
        val viewModel = (target as SearchFragment).viewModel
        if (viewModel.query.isNotBlank()) viewModel.openSearchResults(viewModel.query.trim(), SearchSource.KEYBOARD)
    }
}
