package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import ru.renritec.app.ui.fragment.search.start.SearchFragment

/**
 * The start search screen's global focus listener: the input side (keyboard, suggestions) has
 * focus while the focused view lies outside the recommendations feed; a change shows or hides the
 * suggestions and marks the query field.
 */
class SearchFocusChangeListener(private val fragment: SearchFragment, private val kind: Int) :
    ViewTreeObserver.OnGlobalFocusChangeListener {

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val feedContainer = fragment.binding.feedContainer
        val inputFocused = newFocus != null && !isInside(feedContainer, newFocus)
        if (fragment.hasFocus != inputFocused) {
            fragment.hasFocus = inputFocused
            fragment.updateSuggestionsVisibility()
            fragment.binding.query.isSelected = inputFocused
        }
    }

    private fun isInside(parent: ViewGroup, view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current === parent) return true
            current = current.parent as? View
        }
        return false
    }
}
