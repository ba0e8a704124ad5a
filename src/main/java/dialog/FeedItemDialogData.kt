package dialog

/**
 * What the core root view's showDialog is handed for a feed item. Written from its callers (the
 * core RootView and its view state), which only pass it on and read no member.
 */
interface FeedItemDialogData
