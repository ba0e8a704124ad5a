package unnamed

/** Makes the pager and strip listeners that hand the selected position to a callback. */
class TabsListenerFactory(private val id: Int) {

    fun createPageChangeListener(callback: OneArgFunction): TabsPageChangeListener =
        TabsPageChangeListener(callback, id)

    fun createTabSelectedListener(callback: OneArgFunction): TabsTabSelectedListener =
        TabsTabSelectedListener(callback, id)
}
