package unnamed;

/**
 * State of a TV category list (channels or programs): IdleState before a load, ContentState (or the
 * channel list's ContentData) with items, EmptyState for an empty page, ErrorState after a failed load.
 */
public abstract class ItemState {
}
