package unnamed

/** Nothing loaded yet. */
object IdleState : ItemState()
