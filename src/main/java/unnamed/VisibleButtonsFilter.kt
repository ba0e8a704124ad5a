package unnamed

/**
 * Class to filter a list of buttons based on their visibility state.
 * @param buttons The list of buttons to filter
 */
class VisibleButtonsFilter(
    private val buttons: List<ComposableRenderer>,
) {

    /**
     * Filters the list of buttons to only include those which are visible.
     * @return The filtered list of buttons
     */
    fun filter(): List<ComposableRenderer> {
        // Visibility is read when filter() runs, so later state changes are not reflected.
        val visibleButtons = buttons.filter { it.state.isVisible.value }
        return y3b.m0(visibleButtons)
    }

}
