/*
 * Stores a response's status code and body on the loader, wraps each result as a ResourceFeedItem
 * tied to the loader's current source, and appends the prepared items to the loader's list before
 * passing them to onFinish. onFinish receives null when there is no current source or the body has
 * no results.
 */
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

class ResourceResponseHandler(
  private val owner: PagedResourceLoader,
  private val response: NetworkResponse2,
  private val successResponse: RtResourceResponse?,
  private val onFinish: OneArgFunction) {

  suspend operator fun invoke() {
    owner.statusCode = response.status().code
    owner.response = successResponse

    val source =
      owner.currentSource()

    if (source != null) {
      val list = successResponse?.getResults()?.let { list2 ->
        val content = list2.map { list2item ->
          ResourceFeedItem(
            list2item, owner.config,
            source, owner
          )
        }
        content
      }

      if (list != null) {
        // The output of prepareItems, not the raw wrapped list, is both stored in owner.items and
        // passed to onFinish.
        val items = owner.prepareItems(list)
        owner.items.addAll(items)
        onFinish(items)
      } else {
        onFinish.invoke(null)
      }
    } else {
      onFinish.invoke(null)
    }
  }
}
