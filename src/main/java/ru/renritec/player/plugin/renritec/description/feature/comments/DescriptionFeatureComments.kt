/*
 * Connects a comments feature to the description plugin: a panel button, a compact widget, a
 * fullscreen action button, an expanded screen and its header. All of them read state from the
 * comments store and the widget controller, and send user actions back to those controllers. The
 * suspend initialize step wires store effects, polling, list-state resets and repository
 * registration, then starts loading. The scroll positions of the two comment lists are kept as
 * swappable LazyListState values. clear undoes what initialize set up so that it can run again,
 * while release also cancels the controllers' scopes themselves.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import capability.LinkRouterHolder
import capability.PlayerPanelButtonFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import links.LinkRouter
import navigation.CustomScreenRouter
import registry.IdGenerator
import registry.PlayerEventsHoldersRepository
import registry.StoresRepository
import ru.renritec.multiplatform.core.mvicore.redux.ReduxStore
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.coroutines.observeAsTrigger
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.player.plugin.renritec.description.actionbuttoncounteranimationmanager.ActionButtonCounterAnimationManager
import ru.renritec.player.plugin.renritec.description.actionbuttoncounteranimationmanager.CounterAnimationState
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.base.SimpleFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.base.ui.FeatureIconButton
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen.ScreenTarget
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.core.component.model.DescriptionState
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentWidgetController
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsScreenController
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsActionButton
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsInputDialogFragment
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsScreenContent
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsWidget
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DescriptionFeatureComments(
    private val commentsStore: ReduxStore,
    private val customScreenRouter: CustomScreenRouter,
    private val commentWidgetController: CommentWidgetController,
    private val commentsScreenController: CommentsScreenController,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val linkRouter: LinkRouter,
    actionButtonCounterAnimationManager: ActionButtonCounterAnimationManager,
) : SimpleFeatureExpandedScreen(0),
    DescriptionPluginFeatureWidget,
    PlayerPanelButtonFeature,
    LinkRouterHolder {

    /**
     * StoresRepository and PlayerEventsHoldersRepository are used as objects, so their maps are
     * shared by every instance. Entries are keyed by featureId so that instances stay apart.
     */
    private val storesRepository = StoresRepository
    private val playerEventsHoldersRepository = PlayerEventsHoldersRepository

    /**
     * The IdGenerator value is appended so that two instances of this feature register under
     * different keys, while featureName stays the same for all of them.
     */
    override val featureId = "FeatureComments_${IdGenerator.get()}"
    override val featureName = "FeatureComments"

    /**
     * The flow is true while the widget state reports fullscreen. With SharingStarted.Lazily it
     * reads false until a first collector subscribes.
     */
    override val visibleFlow: StateFlow<Boolean> = commentWidgetController.widgetState.asStateFlow()
        .map { it.isFullscreen }
        .stateIn(scope, SharingStarted.Lazily, false)
    private val storeState = commentsStore.state.asStateFlow()
    /**
     * The states are wrapped in mutableStateOf so that swapping in a new LazyListState recomposes
     * the lists. secondListState is the one reset whenever openedReplyComment switches between
     * null and non-null.
     */
    private val listState = mutableStateOf(LazyListState())
    private val secondListState = mutableStateOf(LazyListState())
    /**
     * initialize sets this to params.customUrl and release empties it. Each CounterAnimationState
     * reads its current value.
     */
    internal val inputTextFlow = MutableStateFlow("")

    /**
     * Each widget state emission becomes a CounterAnimationState, with the count converted to Int
     * for the animation manager. The animated count is then written back as Long into a copy of
     * the latest widget state. Eager sharing, seeded with the current widget state, lets the
     * action button read a value before any emission.
     */
    private val actionButtonState = actionButtonCounterAnimationManager
        .observe(
            commentWidgetController.widgetState.asStateFlow().map {
                CounterAnimationState(inputTextFlow.value, it.commentsCount.toInt(), it.details)
            },
        )
        .map { animated -> commentWidgetController.widgetState.value.copy(commentsCount = animated.count.toLong()) }
        .stateIn(scope, SharingStarted.Eagerly, commentWidgetController.widgetState.asStateFlow().value)

    /**
     * Mirrors commentWidgetController.loadingState through bindLoadingState and starts at
     * DescriptionState.Empty.
     */
    private val mutableDescriptionState = MutableStateFlow(DescriptionState.Empty)
    private val descriptionState = mutableDescriptionState.asStateFlow()
    private val widgetEffects = commentWidgetController.effects

    /**
     * These handles are kept so that clear can cancel the collectors started in initialize.
     * loadingStateJob is cancelled only when bindLoadingState rebinds.
     */
    private var loadingStateJob: Job? = null
    private var pollingJob: Job? = null
    private var inputEventsJob: Job? = null
    private var scrollResetJob: Job? = null

    /**
     * This block must stay below the declarations of mutableDescriptionState and loadingStateJob.
     * Placed above them, it would run before their initializers, and the later null assignment
     * would drop the job reference.
     */
    init {
        bindLoadingState()
    }

    private val widgetStateFlow = commentWidgetController.widgetState.asStateFlow()

    /**
     * The whole setup runs on Dispatchers.IO. The input text is set before the disabled check, so
     * it is filled in even when comments stay off.
     */
    override suspend fun initialize(params: DescriptionParams) {
        withContext(Dispatchers.IO) {
            inputTextFlow.value = params.customUrl
            refreshInput()
            val disabledElements = params.disabledElements
            // Comments are only set up when both flags are explicitly false
            if (disabledElements.isCommentsDisabled != false || disabledElements.isCommentsKillSwitchState != false) {
                // A true or null flag ends setup here. Nothing is then registered, polled or
                // loaded, and clear finds no jobs to cancel.
                return@withContext
            }
            // Each OpenInput effect shows a new input dialog. The dialog receives featureId under
            // FEATURE_ID_KEY, the same key under which the store is registered below.
            inputEventsJob = commentsStore.effects.asSharedFlow()
                .filterIsInstance<CommentsEffect.OpenInput>()
                .collectIn(scope) {
                    val fragment = CommentsInputDialogFragment()
                    fragment.arguments = bundleOf("FEATURE_ID_KEY" to featureId)
                    customScreenRouter.toCustomScreen(fragment, null)
                }
            // distinctUntilChanged emits only when a reply thread opens or closes, and drop(1)
            // skips the value current at subscription. Example: states null, comment, null give
            // false (dropped), true (reset) and false (reset).
            scrollResetJob = commentsStore.state.asStateFlow()
                .map { it.openedReplyComment != null }
                .distinctUntilChanged()
                .filter { true }
                .drop(1)
                .collectIn(scope) {
                    secondListState.value = LazyListState()
                }

            // Each trigger calls refreshComments, which asks StoresRepository to refresh the store
            // registered under featureId.
            pollingJob = pollingDelay(50L).observeAsTrigger(scope) {
                refreshComments()
            }
            // Fresh list states make a re-initialized feature start both lists from the top.
            listState.value = LazyListState()
            secondListState.value = LazyListState()
            // Both entries use featureId as the key. clear and release remove the same keys.
            storesRepository.stores[featureId] = commentsStore
            playerEventsHoldersRepository.holders[featureId] = playerEventsHolder
            commentWidgetController.load(params.customUrl, disabledElements)
            commentsScreenController.attach(this@DescriptionFeatureComments)
        }
    }

    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        FeatureIconButton(
            modifier = modifier,
            // drawable resource id
            iconRes = 2131231598,
            onClick = commentWidgetController::open,
        )
    }

    @Composable
    override fun FeatureScreenContent(target: ScreenTarget) {
        val commentsState by storeState.collectAsStateWithLifecycle()
        // Recomputed only when target changes. It is true for every target except
        // LandscapeFullscreen.
        val isNotFullscreen = remember(target) { target != ScreenTarget.LandscapeFullscreen }
        CommentsScreenContent(
            state = commentsState,
            isNotFullscreen = isNotFullscreen,
            onTopAppBarClick = commentsScreenController::openHeader,
            onCollapseTopAppBarClick = commentsScreenController::hideHeader,
            onInputTextChanged = commentsScreenController::inputText,
            onCanCommentClick = commentsScreenController::openCommentInput,
            onRootCommentClick = commentsScreenController::onRootCommentClick,
            onVoteRootComment = commentsScreenController::onVoteRootComment,
            onReplyCommentClick = commentsScreenController::onThreadRootCommentClick,
            onVoteReplyComment = commentsScreenController::onVoteReplyComment,
            onRepliesCommentClick = commentsScreenController::onRepliesCommentClick,
            onErrorRetry = commentsScreenController::retryError,
            onFooterRetry = commentsScreenController::retryFooter,
            onShowSpoilerClick = commentsScreenController::onShowSpoilerClick,
            onAuthClick = commentsScreenController::openAuth,
            onAboutClick = commentsScreenController.onAboutClick,
            onHeaderFeedbackClick = commentsScreenController::openCommentsFeedback,
            listState = listState,
            secondListState = secondListState,
        )
        // Keyed on target, so disposal runs when the screen moves to another target or leaves
        // composition. Example: a list at item 12 with offset 40 gets a new state starting at item
        // 12, offset 40.
        DisposableEffect(target) {
            onDispose {
                // Recreate the list states keeping the scroll position
                val firstVisibleItemIndex = listState.value.firstVisibleItemIndex
                val firstVisibleItemScrollOffset = listState.value.firstVisibleItemScrollOffset
                listState.value = LazyListState(
                    firstVisibleItemIndex = firstVisibleItemIndex,
                    firstVisibleItemScrollOffset = firstVisibleItemScrollOffset,
                )
                val secondFirstVisibleItemIndex = secondListState.value.firstVisibleItemIndex
                val secondFirstVisibleItemScrollOffset = secondListState.value.firstVisibleItemScrollOffset
                secondListState.value = LazyListState(
                    firstVisibleItemIndex = secondFirstVisibleItemIndex,
                    firstVisibleItemScrollOffset = secondFirstVisibleItemScrollOffset,
                )
            }
        }
    }

    @Composable
    override fun FeatureScreenHeader(target: ScreenTarget) {
        // isHeaderClicked is true while a reply thread is open. The thread title then comes from
        // that comment's content, or is empty when the content is null.
        val commentsState by storeState.collectAsStateWithLifecycle()
        CommentsHeader(
            isHeaderClicked = commentsState.openedReplyComment != null,
            headerThreadTitle = commentsState.openedReplyComment?.content.orEmpty(),
            headerTitle = commentsState.header.title,
            onTopAppBarClick = commentsScreenController::hideHeader,
            onCollapseTopAppBarClick = commentsScreenController::openHeader,
        )
    }

    /**
     * Cancels only the children of the widget controller's scope, so the scope can still launch
     * work after a later initialize. loadingStateJob is left running, so the description state
     * mirror continues.
     */
    override suspend fun clear() {
        refreshInput()
        storesRepository.remove(featureId)
        playerEventsHoldersRepository.remove(featureId)
        pollingJob?.cancel()
        inputEventsJob?.cancel()
        scrollResetJob?.cancel()
        commentWidgetController.descriptionState.value = DescriptionState.Empty
        commentWidgetController.loadedVideo = null
        commentWidgetController.scope.coroutineContext.cancelChildren()
        commentWidgetController.widgetState.value = CommentWidgetController.WidgetState()
        commentsScreenController.clear()
    }

    override val isCustomLayoutEnabled = false

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        target: DescriptionPluginFeatureWidget.Target,
    ) {
        // Two separate flows feed the widget: widget state for its frame and counts, and the store
        // state for the root comments it previews.
        val widgetState by commentWidgetController.widgetState.asStateFlow().collectAsStateWithLifecycle()
        val commentsState by commentsStore.state.asStateFlow().collectAsStateWithLifecycle()
        CommentsWidget(
            modifier = modifier,
            widgetState = widgetState,
            rootComments = commentsState.rootComments,
            onViewClick = commentWidgetController::open,
            onLinkClick = ::openBrowser,
        )
    }

    /**
     * Null link data is ignored, so a link without a target does nothing when clicked.
     */
    private fun openBrowser(data: String?) {
        if (data != null) {
            linkRouter.openBrowser(data)
        }
    }

    @Composable
    override fun FeatureFullscreenVerticalActionButton(
        modifier: Modifier
    ) {
        // Shows the animated count from actionButtonState rather than the raw widget state count.
        val actionState by actionButtonState.collectAsStateWithLifecycle()
        CommentsActionButton(
            modifier = modifier,
            actionState = actionState,
            onButtonClick = commentWidgetController::open,
        )
    }

    /**
     * Unlike clear, this cancels the scopes of both controllers. Coroutines launched in those
     * scopes afterwards are cancelled at once.
     */
    override suspend fun release() {
        super.release()
        inputTextFlow.value = ""
        storesRepository.remove(featureId)
        playerEventsHoldersRepository.remove(featureId)
        commentWidgetController.scope.cancel()
        commentWidgetController.loadedVideo = null
        commentWidgetController.widgetState.value = CommentWidgetController.WidgetState()
        commentsScreenController.clear()
        commentsScreenController.scope.cancel()
    }

    /**
     * Cancelling first keeps repeated calls from leaving two collectors writing to the same state.
     */
    private fun bindLoadingState() {
        loadingStateJob?.cancel()
        loadingStateJob = commentWidgetController.loadingState
            .onEach { state -> mutableDescriptionState.value = state }
            .launchIn(scope)
    }

    /**
     * Goes through StoresRepository by key rather than through commentsStore directly, so it
     * reaches whichever store is registered under featureId.
     */
    private fun refreshComments() {
        StoresRepository.refresh(featureId)
    }
}
