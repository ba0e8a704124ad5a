/*
 * Loads the user's uploaded videos page by page from a feed source and turns each server resource
 * into a MyVideosFeedItem whose status model follows the upload state kept in the local uploads
 * repository. loadNextPage checks hasMorePages, requests either the source URL or the previous
 * response's next link, stores the response and appends the mapped items to feedItems before
 * calling onFinish. On the first page only, local pending uploads that the server has not returned
 * yet are put in front of the server items. reset clears the response, the items and the running
 * jobs, so the next load starts again from the source URL.
 */
package ru.renritec.rutubecore.network.source

import io.ktor.client.plugins.ResponseException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import feedloader.BaseFeedSourceLoader
import ru.renritec.rutubecore.network.style.CellStylesProvider
import uploads.VideoUploadsRepository
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.common.showcase.data.networksource.NetworkSourceLoader
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.model.feeditems.MyVideosFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.core.model.VideoDescriptionModel

class MyUploadVideosSourceLoader(
    source: RtFeedSource,
    private val networkClient: NetworkSourceLoader,
    auth: AuthManager,
    renritecHostProvider: RenritecHostProvider
) : BaseFeedSourceLoader(source, auth, null, renritecHostProvider), q7.a_2 {

    companion object {
        /**
         * Passed as the cache flag on every network load made by loadNextPage.
         */
        private const val USE_CACHE = true
    }

    override fun getKoin(): p7.a_2 = q7.a_2.a_3.a()

    /**
     * Resolved on first access under a lock, so the lookup runs once even if pages are mapped from
     * different threads.
     */
    private val descriptionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        q7.a_2.a_3.a().c.d.a(VideoUploadsRepository::class, null, null) as VideoUploadsRepository
    }

    /**
     * Job of the page request in flight; cancelled at the start of loadNextPage and in reset so at
     * most one request runs at a time.
     */
    private var loadJob: Job? = null

    override val isInline: Boolean
        get() {
            return false
        }

    /**
     * Hosts the eagerly started state flows of the items; with a SupervisorJob, one failing child
     * does not cancel the others.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * Returns the backing list itself, so callers see items added by later pages.
     */
    override val items: List<FeedItem>
        get() {
            return feedItems
        }

    override val defaultItems: List<DefaultFeedItem>
        get() = feedItems.filterIsInstance<DefaultFeedItem>()

    /**
     * Accumulates every page; whether it is empty decides if a response is treated as the first
     * page and merged with pending uploads.
     */
    private val feedItems = arrayListOf<MyVideosFeedItem>()

    /**
     * Clearing response makes hasMorePages return true again and makes the next load use
     * source.url.
     */
    override fun reset() {
        isLoaded = false
        responseCode = null
        response = null

        loadJob?.cancel()
        loadJob = null
        feedItems.clear()
        // cancelChildren stops the flows of the discarded items but leaves the scope usable for
        // the items of later pages.
        supervisorJob.cancelChildren()
    }

    /**
     * Checks run in order: a load in progress gives false, no response yet gives true, a missing
     * cell style gives false, then any positive limit or a page limit of 1 turns paging off; e.g.
     * limit 10 stops paging even when hasNext is true.
     */
    override fun hasMorePages(): Boolean {
        if (isLoading) {
            return false
        }
        if (response == null) {
            return true
        }
        if (cellStyle == null) {
            return false
        }
        if ((source.extraParams?.limit ?: 0) > 0) {
            // pagination disabled
            return false
        }

        val pageLimit = source.extraParams?.pageLimit == 1
        return !pageLimit && (response?.hasNext == true && response?.next != null)
    }

    override fun loadNextPage(onFinish: (List<FeedItem>?) -> Unit, skipCache: Boolean) {
        // The previous request is cancelled before the URL is chosen, so a stale response cannot
        // overwrite response afterwards.
        loadJob?.cancel()
        loadJob = null

        val url = if (response == null) {
            source.url
        } else {
            response?.next
        }
        // onFinish(null) means nothing was loaded, either because paging has ended or because no
        // URL is available.
        if (!hasMorePages() || url == null) {
            onFinish(null)
            return
        }
        loadJob = loaderScope.launch(
            block = {
                networkClient.load(
                    NetworkSourceUtils.resolveUrl(url = url, host = host),
                    USE_CACHE,
                    Int.MIN_VALUE
                )
                    .onSuccess { feedSourceResponse ->
                        responseCode = feedSourceResponse.code
                        // The response is stored before the style check, so hasNext and next come
                        // from this page even when no items are produced.
                        response = feedSourceResponse
                        // The style only gates item creation; each item takes its cell style from
                        // CellStylesProvider instead.
                        val style = cellStyle
                        if (style == null) {
                            onFinish(null)
                            return@onSuccess
                        }
                        // Resources without an id are dropped, so every videoId below comes from a
                        // non-null id.
                        val uploadsList =
                            feedSourceResponse.results?.filter { it.id != null }?.map { resource ->
                                val videoId = resource.id ?: ""

                                // The locally stored description supplies the duration and
                                // thumbnail when the server omits them.
                                val description = descriptionRepository.getDescription(videoId)

                                // A resource without an actionReason is treated as Published.
                                val state = resource.actionReason?.let {
                                    UploadingVideoState.fromActionReason(it)
                                } ?: UploadingVideoState.Published
                                // Duration uses the server value if non-zero, then the local
                                // description, then 0; e.g. a server value of 0 with a local value
                                // of 120 gives 120.
                                val statusModel = UploadingVideoStatusModel(
                                    descriptionModel = VideoDescriptionModel(
                                        title = resource.videoTitle.orEmpty(),
                                        description = resource.description.orEmpty(),
                                        isAdult = resource.isAdult ?: false,
                                        duration = resource.duration?.toLong()
                                            ?.takeIf { it != 0L }
                                            ?: description?.duration ?: 0L,
                                        null,
                                        accessType = if (resource.isHidden) {
                                            // Hidden videos are shown as reachable by reference
                                            // only.
                                            AccessType.BY_REF
                                        } else {
                                            AccessType.ALL
                                        },
                                        thumbnailUrl = resource.thumbnailUrl
                                            ?: description?.thumbnailUrl,
                                        pepper = resource.pepper
                                    ),
                                    uploadProgress = 0f,
                                    uploadingState = state,
                                    videoId = videoId,
                                    publicationTs = resource.publicationTs,
                                    hits = resource.hits,
                                    uploadingStateFlow = descriptionRepository.observeUploadingState(
                                        videoId,
                                        state
                                    )
                                        .stateIn(scope, SharingStarted.Eagerly, state to 0f)
                                        .stateIn(scope, SharingStarted.Eagerly, state to 0f)
                                )
                                MyVideosFeedItem(
                                    resource = resource,
                                    feedSource = source,
                                    cellStyle = (q7.a_2.a_3.a().c.d.a(CellStylesProvider::class, null, null)
                                            as CellStylesProvider).getCellStyle(),
                                    loader = this,
                                    instanceHash = resource.innerProduct,
                                    uploadVideoStatusModel = statusModel
                                )
                            }

                        // A non-empty list means this is a later page: pending uploads were
                        // already merged, so only Unsupported items are removed.
                        if (feedItems.isNotEmpty()) {
                            val uploadsFiltered = uploadsList?.filter {
                                it.uploadVideoStatusModel.uploadingState != UploadingVideoState.Unsupported
                            }

                            uploadsFiltered?.let {
                                feedItems += it
                            }
                            // onFinish receives only this page's new items, not the whole list.
                            onFinish(uploadsFiltered)
                        } else {
                            // local uploads that the server does not return yet
                            val pendingPairs = descriptionRepository.getPendingUploads()

                            // Keeps pending uploads whose id is not among the server items; e.g.
                            // with pending A and B and a server that returns B, only A is kept.
                            val pendingNotExisted = pendingPairs.filter { (videoId, videoDescription) ->
                                uploadsList?.any {
                                    it.resource.id == videoId
                                } != true
                            }

                            val pendingList = pendingNotExisted.map { (videoId, videoDescription) ->
                                val state = UploadingVideoState.Uploading
                                val statusModel = UploadingVideoStatusModel(
                                    descriptionModel = videoDescription,
                                    uploadProgress = 0f,
                                    uploadingState = state,
                                    videoId = videoId,
                                    uploadingStateFlow = descriptionRepository.observeUploadingState(
                                        videoId,
                                        state
                                    ).stateIn(scope, SharingStarted.Eagerly, state to 0f)
                                )
                                // The resource holds only the id, because the server has returned
                                // no data for this video yet.
                                MyVideosFeedItem(
                                    resource = RtResourceResult(id = videoId),
                                    feedSource = source,
                                    cellStyle = (q7.a_2.a_3.a().c.d.a(CellStylesProvider::class, null, null)
                                            as CellStylesProvider).getCellStyle(),
                                    loader = this,
                                    instanceHash = 0,
                                    uploadVideoStatusModel = statusModel
                                )
                            }

                            // Pending items come first, then server items; Unsupported items are
                            // removed from both groups.
                            val finalList = (pendingList + (uploadsList?.let { it } ?: listOf())).filter {
                                it.uploadVideoStatusModel.uploadingState != UploadingVideoState.Unsupported
                            }

                            feedItems += finalList
                            onFinish(finalList)
                        }
                    }
                    .onFailure { exception ->
                        handleError(exception, onFinish)
                    }
            }
        )
    }

    /**
     * The status code is taken only from a ResponseException; any other error leaves responseCode
     * null.
     */
    private suspend fun handleError(exception: Throwable, onFinish: (List<FeedItem>?) -> Unit) {
        responseCode = ((exception as? ResponseException)?.response?.status?.value)
        // Switches to Main so onFinish runs on the main thread whatever dispatcher loaderScope
        // uses.
        withContext(Dispatchers.Main) {
            onFinish(null)
        }
    }
}
