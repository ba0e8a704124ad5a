package unnamed

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/**
 * The tabs fragment's position callbacks (header item clicks, bell popup choice, pager pages and
 * strip tabs); id selects which. The position goes to the screen's presenter.
 */
class TabsCallback(private val fragment: CoreTabsFragment, private val id: Int) : OneArgFunction {

    override fun invoke(obj: Any?): Any? {
        when (id) {
            // A header item click opens that page of the pager.
            0 -> fragment.ftViewPager.currentItem = obj as Int
            1, 2, 3, 4 -> fragment.presenter()
            else -> error("No tabs callback is known for id $id")
        }
        return Unit
    }
}
