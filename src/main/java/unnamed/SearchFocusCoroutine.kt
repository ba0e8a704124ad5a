/*
 * Restores focus when the search gains focus, preferring a pending page index; losing focus does
 * nothing.
 */
package unnamed

import ru.renritec.app.ui.fragment.search.start.SearchFragment

internal suspend fun SearchFragment.SearchFocusCoroutine(hasFocus: Boolean) {
    when {
        hasFocus && viewModel.pageIndex != -1 -> {
            requestFocusAt(viewModel.pageIndex, true)
            focusRequested.value = true
            // Resetting to -1 uses up the pending index, so later focus gains go to the feed's
            // last focused index.
            viewModel.pageIndex = -1
        }
        hasFocus -> {
            requestFocusAt(binding.feed.lastFocusIndex, false)
            // Once a page focus has been requested, focus then moves on to the keyboard.
            if (focusRequested.value) {
                binding.keyboard.requestFocus() }
        }
    }
}
