// What a feed item click opens, for the click analytics; written from its caller (BaseFeedRecyclerView.trackItemClick).
package unnamed;

public enum ClickTarget {
    CATALOG_CATEGORY,
    CATALOG_SUBCATEGORY,
    CHANNEL,
    PLAYLIST,
    VIDEO,
    MAIN_CATEGORY
}
