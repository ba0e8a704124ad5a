/*
 * A content page that also carries optional URLs and flags pointing to the next and previous
 * pages.
 */
package ru.renritec.multiplatform.core.paging.link

import ru.renritec.multiplatform.core.paging.PaginationPage

public interface LinkPaginationPage<out T : Any> : PaginationPage<T> {
    
    public val nextPageUrl: String?
    public val hasNext: Boolean?
    
    public val prevPageUrl: String?
    public val hasPrev: Boolean?
}
