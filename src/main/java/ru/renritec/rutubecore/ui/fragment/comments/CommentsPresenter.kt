/*
 * Drives the comments screen for one video: it loads comment pages through the network executor,
 * puts newly sent comments at the top, and passes a report action from the bottom submenu to the
 * root presenter. Each load first goes through loadAvatarIfNeed, which fetches the signed-in
 * user's avatar at most once per video. It then goes through loadNextPage, which appends results
 * to items and keeps lastSuccessResponse as both the input to the next request and the basis for
 * haveMore. Requests built with requestGroupId share one group keyed by videoId, so stopLoading
 * cancels them together. loadCommentsForVideo resets this state and must run before sendComment,
 * which is why init calls it.
 */
package ru.renritec.rutubecore.ui.fragment.comments

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.java.KoinJavaComponent
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.manager.SubmenuResult
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.renritecAnalytics.manager.IAnalyticsManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.comments.RtAddCommentRequest
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem
import ru.renritec.rutubeapi.network.request.comments.RtCommentsRequest
import ru.renritec.rutubeapi.network.request.comments.RtCommentsResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.video.IVideoPresenter
import ru.renritec.rutubecore.utils.log

@InjectViewState
class CommentsPresenter(
    private val parentPresenter: IVideoPresenter,
    private val rootPresenter: RootPresenter?,
    private val params: CommentsFragment.Params
) : MvpPresenter<CommentsView>() {

    private var videoId: String? = null
    /**
     * Holds only the first non-blank text typed; later edits do not overwrite it, and nothing here
     * resets it.
     */
    private var lastCommentText = ""

    @Inject
    lateinit var context: Context

    // General
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    lateinit var mainAppAnalyticsManager: IAnalyticsManager

    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var nextVideoManager: NextVideoManager

    @Inject
    internal lateinit var resourcesProvider: ResourcesProvider

    private val submenuManager: SubmenuManager by KoinJavaComponent.inject(SubmenuManager::class.java)


    // Avatars
    private var loadAvatar = true
    /**
     * Set once the avatar step ends, whether by success, failure or being signed out; the next
     * successful page consumes it and pushes myAvatarUrl to the view once.
     */
    private var addAvatar = false
    private var myAvatarUrl: String? = null

    // List
    private var isErrorResponse: Boolean? = null
    private var lastSuccessResponse: RtCommentsResponse? = null
    private var lastResponseCode: Int? = null
    /**
     * Taken from the fragment params and used only when sending a new comment.
     */
    private var videoAuthorId: Int? = params.authorId
    private var videoPublicationTs: String? = params.publicationTs
    private var items: ArrayList<RtCommentItem> = arrayListOf()

    private var avatars = ArrayList<String>()

    /**
     * Main.immediate runs collection on the main thread without re-dispatching when already there;
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Injection must come first, because the submenu initializer below reads resourcesProvider.
     * Kotlin runs initializers and init blocks in declaration order, so moving submenu above this
     * block would read an uninitialized lateinit.
     */
    init {
        RtApp.component.inject(this)
        loadCommentsForVideo(params.videoId)
        observeSubmenuResult()
    }

    private val submenu = Submenu(
        title = resourcesProvider.getString(R.string.submenu_actions),
        disabled = false,
        items = mutableListOf(
            SubmenuItem.Action(
                icon = R.drawable.ic_submenu_complain,
                text = resourcesProvider.getString(R.string.report_this_message),
                submenuResult = CommentsSubmenuResult.CommentComplain()
            )
        )
    )


    fun onCommentTextChanged(text: String) {
        if (lastCommentText.isEmpty()) {
            if (text.isNotBlank()) {
                lastCommentText = text
            }
        }
        // Comment mode follows every change and turns off again once the field is blank.
        nextVideoManager.setCommentMode(text.isNotBlank())
    }

    fun loadCommentsForVideo(videoId: String) {
        this.videoId = videoId
        viewState.setData(emptyList())
        viewState.setListLoading(true)
        // Clearing lastSuccessResponse and isErrorResponse makes haveMore return true again, so
        // the new video's first page can load.
        stopAndClear()

        loadAvatar = true
        items.clear()
        avatars.clear()

        // The avatar step runs before the page so that the page's success handler sees addAvatar
        // set. The first page replaces the list rather than appending to it.
        loadAvatarIfNeed {
            loadNextPage { newItems ->
                viewState.setListLoading(false)
                viewState.setData(newItems.orEmpty())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the requests in this video's group, including page loads in flight.
        stopLoading()
    }

    fun onKeyboardVisible() {
        mainAppAnalyticsLogger.onCommentStart(params.videoId)
    }

    fun onLoadMore() {
        // Returns early after an error with no earlier successful page, or when the last page
        // reported no next page.
        if (!haveMore()) {
            return
        }

        viewState.setListLoading(true)

        loadAvatarIfNeed {
            loadNextPage { newItems ->
                viewState.setListLoading(false)
                if (newItems != null) {
                    viewState.appendData(newItems)
                }
            }
        }
    }

    fun openSubmenu() {
        submenuManager.showSubmenu(submenu)
    }

    /**
     * Reports through onFinish rather than throwing: false with a message when signed out or on a
     * server error, and true with an empty string on success.
     */
    fun sendComment(onFinish: (Boolean, String) -> Unit, text: String) {
        if (!authorizationManager.isLoggedIn()) {
            onFinish(false, "Произошла ошибка")
            return
        }

        val prepText = text.trim()
        mainAppAnalyticsLogger.onCommentTryToSend(videoId, prepText)

        // videoId is non-null here because init already called loadCommentsForVideo.
        val request = RtAddCommentRequest(
            videoId = this.videoId!!,
            text = prepText,
            videoAuthorId = videoAuthorId,
            videoPublicationTs = videoPublicationTs,
            groupId = requestGroupId()
        )

        networkExecutor.execute(
            request, object : AbstractRequestListener<RtCommentItem>() {
                override fun onAfterRequest(response: RtCommentItem?) {}
                override fun onError(response: RtCommentItem) {
                    onFinish.invoke(false, response.detail ?: "Произошла ошибка")
                    mainAppAnalyticsLogger.onCommentSendFail(videoId, prepText)
                }

                override fun onSuccess(successResponse: RtCommentItem) {
                    viewState.setListLoading(false)
                    // The new comment goes to the head of items, and the whole list is sent again,
                    // replacing what the view shows.
                    items.add(0, successResponse)
                    viewState.setData(items)
                    viewState.hideWarnings()
                    onFinish.invoke(true, "")
                    updateCommentsState(isNewComment = true)
                }
            }, null)
    }

    private fun observeSubmenuResult() {
        submenuManager.observeResults(presenterScope) { result ->
            if (result is CommentsSubmenuResult) {
                // Any CommentsSubmenuResult triggers the report, and CommentComplain is the only
                // kind; no comment identity is passed along.
                rootPresenter?.reportComment()
            }
        }
    }


    /**
     * When signed out, it skips the profile request but still sets addAvatar, so the view receives
     * whatever myAvatarUrl holds.
     */
    private fun loadAvatarIfNeed(onFinish: () -> Unit) {
        if (loadAvatar) {
            if (!authorizationManager.isLoggedIn()) {
                loadAvatar = false
                addAvatar = true
                onFinish.invoke()
                return
            }

            val request = RtProfileRequest()
            networkExecutor.execute(
                request, object : AbstractRequestListener<RtProfileResponse>() {
                    override fun onAfterRequest(response: RtProfileResponse?) {
                        // The continuation runs here rather than in onSuccess, so loading goes on
                        // after either outcome but stops silently when the request was cancelled.
                        if (response?.wasCancelled() == true) return
                        onFinish.invoke()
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
        } else {
            onFinish.invoke()
        }
    }

    private fun loadNextPage(onFinish: (ArrayList<RtCommentItem>?) -> Unit) {
        // Cancels any in-flight request in this group, so only one page load is active at a time.
        stopLoading()
        // Snapshot of the previous response; a null one hashes as 0. If another page lands before
        // this one completes, the hashes differ and this result is dropped without calling
        // onFinish.
        val iniHashCode = lastSuccessResponse?.hashCode() ?: 0
        if (!haveMore() || videoId == null) {
            onFinish.invoke(null)
            return
        }

        val request = RtCommentsRequest(
            videoId = videoId!!,
            response = lastSuccessResponse,
            groupId = requestGroupId()
        )

        networkExecutor.execute(request, object : AbstractRequestListener<RtCommentsResponse>() {
            override fun onAfterRequest(response: RtCommentsResponse?) {
                // A null response leaves this false. A non-null unsuccessful one sets it true,
                // which makes haveMore depend only on lastSuccessResponse.
                isErrorResponse = response != null && !response.isSuccess()
            }

            override fun onError(response: RtCommentsResponse) {
                lastResponseCode = response.code
                onFinish.invoke(null)
            }

            override fun onSuccess(successResponse: RtCommentsResponse) {
                val curHashCode = lastSuccessResponse?.hashCode() ?: 0
                if (iniHashCode != curHashCode) {
                    log("request spam")
                    return
                }
                lastResponseCode = successResponse.code
                lastSuccessResponse = successResponse
                var newItems = ArrayList<RtCommentItem>()
                if (addAvatar) {
                    addAvatar = false
                    viewState.setMyAvatar(myAvatarUrl)
                }

                val array = ArrayList<RtCommentItem>(successResponse.results.orEmpty())
                newItems.addAll(array)
                items.addAll(newItems)

                updateCommentsState(isNewComment = false)

                // Decided from this page's results alone, not from the accumulated items.
                if (newItems.size == 0) {
                    viewState.showEmptyCommentsWarning()
                } else {
                    viewState.hideWarnings()
                }
                onFinish.invoke(newItems)
            }
        })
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

    /**
     * For example, videoId "42" gives "42-CommentsPresenter", and a null videoId is written as
     * "null".
     */
    private fun requestGroupId(): String {
        val className = CommentsPresenter::class.java.simpleName
        return "$videoId-$className"
    }

    /**
     * Before any response and without an error, this returns true so the first request can go out.
     * After that it needs has_next true and a non-null next; after an error with no successful
     * page, it returns false.
     */
    private fun haveMore(): Boolean {
        return if (isErrorResponse == true || lastSuccessResponse != null) {
            lastSuccessResponse != null && lastSuccessResponse?.has_next == true && lastSuccessResponse?.next != null
        } else {
            true
        }
    }

    /**
     * Runs only while avatars is empty, so it is built from the first items that give at least one
     * URL. It then stays fixed until loadCommentsForVideo clears it.
     */
    private fun updateCommentsState(isNewComment: Boolean) {
        if (avatars.size == 0) {
            //при первой загрузке комментариев загрузить аватарки

            //сэт для убирания дубликатов
            val set = HashSet<String>()
            items.forEach {
                it.user?.avatar_url?.let { avatarUrl ->
                    if (avatarUrl.isNotEmpty()) {
                        set.add(avatarUrl)
                    }
                }
            }
            val tempList = ArrayList<String>()
            //добавляем уникальные аватары в лист
            tempList.addAll(set)
            // аватарки без "thumb" в адресе идут первыми
            if (tempList.size > 1) {
                // sortBy on a Boolean puts false first and is stable, so [x/thumb, y, z/thumb]
                // becomes [y, x/thumb, z/thumb]; the set's iteration order decides the ties.
                tempList.sortBy { avatarUrl -> avatarUrl.contains("thumb") }
            }
            //берем первые 3 аватарки
            val firstAvatars = tempList.filterIndexed { index, _ -> index < 3 }

            avatars.addAll(firstAvatars)
        }
    }

    /**
     * Being private, it can only come from a CommentsPresenter submenu, which the observer checks
     * with its type test.
     */
    private sealed class CommentsSubmenuResult : SubmenuResult() {
        class CommentComplain : CommentsSubmenuResult()
    }
}
