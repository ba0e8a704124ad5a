package unnamed

import ru.renritec.rutubecore.model.tab.Tab

/**
 * Orders the tabs of the tabs screen by their id, ascending. Tabs with the same id keep their
 * order, as the sort that uses it is stable. kind is the order's number at the call site.
 */
class TabComparator(private val kind: Int) : Comparator<Tab> {

    override fun compare(first: Tab, second: Tab): Int = first.id.compareTo(second.id)
}
