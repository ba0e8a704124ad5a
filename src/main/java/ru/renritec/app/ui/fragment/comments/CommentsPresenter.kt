/*
 * Loads one video's comments page by page, fetches the signed-in user's avatar before the first
 * page, and posts new comments. loadCommentsForVideo resets the paging state, then runs
 * loadAvatarIfNeed followed by loadNextPage; onLoadMore runs the same pair to append pages. Paging
 * depends on lastSuccessResponse and isErrorResponse, which haveMore reads before any request is
 * sent. Comment list and add-comment requests share one group id, so stopLoading cancels them
 * together. Loaded items also give up to three avatar URLs, which are passed to the parent video
 * presenter.
 */
package ru.renritec.app.ui.fragment.comments

import app.core.manager.video.next.NextVideoManager
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.ui.fragment.video.IVideoPresenter
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.comments.RtAddCommentRequest
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem
import ru.renritec.rutubeapi.network.request.comments.RtCommentsRequest
import ru.renritec.rutubeapi.network.request.comments.RtCommentsResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse
import javax.inject.Inject

@InjectViewState
class CommentsPresenter(private val parentPresenter: IVideoPresenter, params: CommentsFragment.Params) : MvpPresenter<CommentsView>() {

    @Inject
    internal lateinit var nextVideoManager: NextVideoManager
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    /**
     * Set once the avatar lookup has finished or been skipped, so the next successful page sends
     * myAvatarUrl to the view a single time.
     */
    private var addAvatar = false
    /**
     * Null means no comments response has arrived since the last reset; true only for a non-null
     * response that was not successful.
     */
    private var isErrorResponse: Boolean? = null
    private var lastResponseCode: Int? = null
    /**
     * Last successful page; it is the paging cursor for RtCommentsRequest, and its hash is used to
     * detect stale replies.
     */
    private var lastSuccessResponse: RtCommentsResponse? = null
    private var loadAvatar = true
    private var myAvatarUrl: String? = null
    private var videoId: String? = null
    private val items: MutableList<RtCommentItem> = mutableListOf()
    /**
     * Filled only while empty, with at most three URLs, and cleared on each reload.
     */
    val avatars: ArrayList<String> = ArrayList()
    private var lastCommentText = ""

    /**
     * Injection must run before loadCommentsForVideo, which uses the executor and the
     * authorization manager.
     */
    init {
        (RtApp.component as AppComponent).inject(this)
        loadCommentsForVideo(params.videoId)
    }

    private fun haveMore(): Boolean {
        // Before any response has arrived the first page still has to be loaded
        return if (!(isErrorResponse == true || lastSuccessResponse != null)) {
            true
        } else {
            // A page with has_next true but next null ends paging. After a failed first page,
            // lastSuccessResponse is null and this returns false until loadCommentsForVideo resets
            // isErrorResponse.
            lastSuccessResponse?.has_next == true && lastSuccessResponse!!.next != null
        }
    }

    private fun loadAvatarIfNeed(onFinish: () -> Unit) {
        if (!loadAvatar) {
            onFinish()
        } else if (!authorizationManager.isAuthorized) {
            loadAvatar = false
            addAvatar = true
            onFinish()
        } else {
            networkExecutor.execute(RtProfileRequest(), object : AbstractRequestListener<RtProfileResponse>() {
                override fun onAfterRequest(response: RtProfileResponse?) {
                    // onFinish runs after both success and error, but a cancelled profile request
                    // never starts the page load.
                    if (response == null || !response.wasCancelled()) {
                        onFinish()
                    }
                }

                override fun onError(response: RtProfileResponse) {
                    loadAvatar = false
                    addAvatar = true
                    myAvatarUrl = null
                }

                override fun onSuccess(successResponse: RtProfileResponse) {
                    loadAvatar = false
                    addAvatar = true
                    myAvatarUrl = successResponse.avatar_url
                }

            })
        }
    }

    private fun loadCommentsForVideo(videoId: String?) {
        this.videoId = videoId
        viewState.setData(listOf())
        viewState.setListLoading(true)
        // stopAndClear must run before the first page so haveMore sees the reset state and returns
        // true.
        stopAndClear()
        loadAvatar = true
        items.clear()
        avatars.clear()
        loadAvatarIfNeed {
            loadNextPage { commentsResponseList ->
                viewState.setListLoading(false)
                viewState.setData(commentsResponseList ?: listOf())
            }
        }
    }

    private fun loadNextPage(onFinish: (ArrayList<RtCommentItem>?) -> Unit) {
        stopLoading()
        // The cursor hash is captured at send time, and is 0 when there is no cursor yet.
        val currentRequestHash = lastSuccessResponse?.hashCode() ?: 0
        if (haveMore() && videoId != null) {
            val request = RtCommentsRequest(videoId!!, lastSuccessResponse, requestGroupId())
            networkExecutor.execute(request, object : AbstractRequestListener<RtCommentsResponse>() {
                override fun onAfterRequest(response: RtCommentsResponse?) {
                    isErrorResponse = response != null && !response.isSuccess
                }

                override fun onSuccess(successResponse: RtCommentsResponse) {
                    // Ignore a response whose paging state was replaced while it was loading
                    val loadedRequestHash = lastSuccessResponse?.hashCode() ?: 0
                    // Example: a reload sets lastSuccessResponse to null, so the current hash
                    // becomes 0. A reply to a request sent with cursor hash h is then dropped
                    // because h is not 0.
                    if (currentRequestHash != loadedRequestHash) {
                        AsyncRunner.log("request spam")
                        return
                    }
                    lastResponseCode = successResponse.code
                    lastSuccessResponse = successResponse
                    val responseList = ArrayList<RtCommentItem>()
                    if (addAvatar) {
                        addAvatar = false
                        viewState.setMyAvatar(myAvatarUrl)
                    }
                    responseList.addAll(successResponse.results?.toList() ?: listOf())
                    items.addAll(responseList)
                    updateCommentsState(false)
                    // This runs for every page, so an empty later page also shows the empty
                    // warning.
                    if (responseList.size == 0) {
                        viewState.showEmptyCommentsWarning()
                    } else {
                        viewState.hideWarnings()
                    }
                    onFinish(responseList)
                }

                override fun onError(response: RtCommentsResponse) {
                    lastResponseCode = response.code
                    // The cursor is left unchanged, so a later call requests the same page again
                    // if haveMore allows it.
                    onFinish(null)
                }
            })
        } else {
            onFinish(null)
        }
    }

    private fun requestGroupId(): String {
        // Example: video id "abc" gives "abc-CommentsPresenter".
        return "$videoId-${CommentsPresenter::class.java.simpleName}"
    }

    private fun stopAndClear() {
        stopLoading()
        lastSuccessResponse = null
        isErrorResponse = null
        lastResponseCode = null
    }

    private fun stopLoading() {
        networkExecutor.cancelRequestGroup(requestGroupId())
    }

    private fun updateCommentsState(newComment: Boolean) {
        // Avatars are computed only while the list is empty, so they stay fixed after the first
        // page that yields any.
        if (avatars.size == 0) {
            val avatarSet: MutableSet<String> = mutableSetOf()
            items.forEach { item ->
                val url = item.user?.avatar_url
                if (url != null && url.isNotEmpty()) {
                    avatarSet.add(url)
                }
            }
            // Full-size avatars go before thumbnails; only the first three are kept
            val avatars = avatarSet.toMutableList()
            if (avatars.size > 1) {
                // sortBy on a Boolean key puts false before true and keeps the original order
                // otherwise, so URLs without "thumb" come first.
                avatars.sortBy { it.contains("thumb") }
            }

            avatars.filterIndexed { userIndex, _ -> userIndex < 3 }.let { this.avatars.addAll(it) }
        }
        parentPresenter.updateCommentState(avatars, newComment)
    }

    public fun onCommentTextChanged(text: String) {
        // lastCommentText is assigned only here, so the start event is logged at most once per
        // presenter.
        if (lastCommentText.isEmpty() && !text.isBlank()) {
            analyticsManager.logEvent(AnalyticsEvent("PlayerStartComment"))
            lastCommentText = text
        }

        nextVideoManager.setUserTyping(!text.isBlank())
    }

    override fun onDestroy() {
        super.onDestroy()
        stopLoading()
    }

    public fun onLoadMore() {
        // Returns before showing the spinner when paging has ended.
        if (!haveMore()) {
            return
        }
        viewState.setListLoading(true)
        loadAvatarIfNeed {
            loadNextPage { commentsResponseList ->
                viewState.setListLoading(false)
                if (commentsResponseList != null) {
                    viewState.appendData(commentsResponseList)
                }
            }
        }
    }

    public fun scrollTop() {
        viewState.scrollTop()
    }

    public fun sendComment(onFinish: (success: Boolean, errorText: String) -> Unit, text: String) {
        // A signed-out user fails at once with the fixed error text and no request is sent.
        if (!authorizationManager.isAuthorized) {
            onFinish.invoke(false, "Произошла ошибка")
            return
        }
        // Throws if no video id was set.
        val request = RtAddCommentRequest(videoId!!, text.trim(), requestGroupId())
        networkExecutor.execute(request, object : AbstractRequestListener<RtCommentItem>() {
            override fun onAfterRequest(response: RtCommentItem?) {
                analyticsManager.logSimpleEvent("PlayerCommentTryToSend")
            }

            override fun onError(response: RtCommentItem) {
                onFinish.invoke(false, response.detail ?: "Произошла ошибка")

                analyticsManager.logEventWithLabel("PlayerCommentSendFailure",
                        "Status code ${response.code}")
            }

            override fun onSuccess(successResponse: RtCommentItem) {
                viewState.setListLoading(false)
                // The new comment is put at the front, and the whole list is set again rather than
                // appended.
                items.add(0, successResponse)
                viewState.setData(items)
                viewState.hideWarnings()
                onFinish.invoke(true, "")

                analyticsManager.logEvent(AnalyticsEvent("PlayerCommentSent"))
                updateCommentsState(true)
            }
        }, null)
        // Logged with forceLog right after the request is queued, whatever its outcome.
        analyticsManager.logEvent(AnalyticsEvent("PlayerCommentTryToSend"), forceLog = true)
    }
}
