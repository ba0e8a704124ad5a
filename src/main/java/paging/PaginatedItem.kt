package paging

/**
 * An item of a paginated shorts list handed to the shorts player (written from its callers: the player
 * plays it by its [id]).
 */
interface PaginatedItem {
    val id: String
}
