/*
 * Keeps a feed response on the loader, turns its resources into card items and appends them, then
 * calls onLoad.
 */
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

internal fun SinglePageInlineSourceLoader.feedLoadCoroutine(
    successResponse: RtResourceResponse?,
    response: NetworkResponse2,
    onLoad: () -> Unit,
) {
    lastResponse = successResponse
    // The response code is stored as the current item.
    currentItem = response.info().code
    val resources = successResponse?.results
    val parent = resourceItem()

    val resultResource = parent?.withResult()
    val defaultInnerProductValue = source.relatedProduct ?: 0

    // With no parent result or no results in the response, nothing is added, but onLoad still
    // runs.
    val calculationResults = if (resultResource != null && resources != null) {
        resources.filterNot {
            // A missing extraParams or flag counts as false, so that resource is kept.
            it.extraParams?.noMobileApp ?: false
        }
            .map {
                // An innerProduct of zero or below falls back to the source's relatedProduct, or
                // to 0. For example, 0 with relatedProduct 7 gives 7.
                val innerProduct = it.innerProduct.takeIf { value -> value > 0 }
                    ?: defaultInnerProductValue
                ResourceCardFeedItem(it, source, resultResource, this, innerProduct)
            }
    } else {
        null
    }
    // Items are appended to those already present, not replaced.
    items.addAll(calculationResults ?: emptyList())
    onLoad.invoke()

}
