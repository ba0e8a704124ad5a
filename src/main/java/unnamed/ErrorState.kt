package unnamed

/** The list failed to load. */
object ErrorState : ItemState()
