package paging

import ru.renritec.multiplatform.core.paging.link.LinkPaginationPage

/**
 * A page of [PaginatedItem]s as the shorts player's link paginator loads it (written from its callers).
 */
interface PageInfo : LinkPaginationPage<PaginatedItem>
