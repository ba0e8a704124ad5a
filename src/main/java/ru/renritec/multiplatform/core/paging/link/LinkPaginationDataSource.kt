/*
 * Fetches one typed content page from a URL; the result may be null.
 */
package ru.renritec.multiplatform.core.paging.link

public fun interface LinkPaginationDataSource<Content : Any, Page: LinkPaginationPage<Content>> {
    
    public suspend fun getContentPage(url: String): Page?
}
