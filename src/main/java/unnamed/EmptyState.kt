package unnamed

/** The loaded page had no items. */
object EmptyState : ItemState()
