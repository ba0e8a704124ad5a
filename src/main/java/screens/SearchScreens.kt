package screens

/*
 * The mobile search screen as the screen analytics tracks it (written from the search screen's
 * currentScreen): a channel search keeps the channel's author ids, the global search nothing more.
 */

/** The global search; [fragmentHash] keeps the screens of different fragments apart. */
data class SearchScreen(val fragmentHash: Int) : Screen

/** A search inside a channel: [authorIds] are the searched channel's. */
data class ChannelSearchScreen(val fragmentHash: Int, val authorIds: String) : Screen
