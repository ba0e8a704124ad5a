// Marker of the search results' service items (written from its caller, the mobile search view model, which counts a result list made only of them as empty).
package searchresults

/**
 * A feed item of the search results that is not a found resource itself.
 */
interface SearchResultItem
