/*
 * Fetches one feed page from the owner's repository, using the URL as adjusted by the owner's size
 * parameter. On success the owner's handler runs on the main dispatcher; on failure the exception
 * goes to its error handler. Both paths receive onFinish.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.resource.RtResourceResponse

class LoadPageCoroutine(
  private val owner: FeedPager,
  private val url: String, private val shouldSkipCache: Boolean,
  private val page: Int, private val onFinish: () -> Unit,
) {
  suspend operator fun invoke() {
    val requestUrl = url.withSizeParam(owner.sizeParam)
    owner.repository
      .fetchResource(requestUrl, shouldSkipCache, true, Int.MIN_VALUE, true)
      .onSuccess { response: RtResourceResponse ->
        withContext(Dispatchers.Main) { owner.onSuccess(response, page, onFinish) }
      }
      .exceptionOrNull()?.let { owner.onError(it, onFinish) }
  }
}
