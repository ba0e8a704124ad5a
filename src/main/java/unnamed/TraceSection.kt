package unnamed

/** The systrace sections the app marks with Trace.beginSection/endSection, under [sectionName]. */
enum class TraceSection(val sectionName: String) {
    MAIN_SHOWCASE_ON_BIND_VIEW_HOLDER("MainShowcase.onBindViewHolder"),
    MAIN_SHOWCASE_ON_CREATE_VIEW_HOLDER("MainShowcase.onCreateViewHolder"),
    MAIN_SHOWCASE_ON_INFLATE_VIEW_HOLDER("MainShowcase.onInflateViewHolder"),
    MAIN_SHOWCASE_ON_ATTACHED_VIEW_FOR_HOLDER("MainShowcase.onViewAttachedToWindow"),
    MAIN_SHOWCASE_ON_DETACHED_VIEW_FOR_HOLDER("MainShowcase.onViewDetachedFromWindow"),
    CALCULATE_CURRENT_PLAYING_SEGMENT("Player.calculateCurrentPlayingSegment"),
    /** From a feed item's click to the player's first loading, as an async section. */
    PLAYER_MAIN_LOADING("Player.mainLoading"),
    TV_PLAYER_BOTTOM_SHEET_COMPOSITION("TvPlayer.bottomSheetComposition"),
    TV_SEARCH_KEYBOARD_INIT("TvSearchKeyboard.init"),
    TV_SEARCH_KEYBOARD_RECREATE("TvSearchKeyboard.recreate"),
    TV_SEARCH_KEYBOARD_CREATE_LETTERS_ROW("TvSearchKeyboard.createLettersRow"),
    AUTO_COMPLETE_LAYOUT_SET_ITEMS("AutocompleteLayout.setItems"),
}
