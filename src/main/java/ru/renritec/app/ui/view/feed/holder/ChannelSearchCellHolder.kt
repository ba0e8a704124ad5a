/*
 * Renders a channel search cell as Compose content inside the holder's ComposeView, driving
 * ChannelSearchScreen from a ChannelSearchCellPresenter's view state and a speech recognition view
 * model's state. Voice search starts with an event sent to the presenter and a RECORD_AUDIO
 * request through the hosting ShowcaseFragment's launcher, whose result is handed to the view
 * model. The view model is created with onSpeechRecognized as a parameter, and recognized text
 * also becomes the presenter's search string. Both helpers are looked up lazily from the fragment
 * that hosts the view. Back presses are intercepted only while speech is active or the rationale
 * dialog is open.
 */
package ru.renritec.app.ui.view.feed.holder

import android.Manifest
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fd0.ItemHolder
import jw.scopeOf
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import ld.resolveViewModel
import rj.ParametersHolder
import ru.renritec.app.ui.fragment.search.channel.ChannelSearchCellPresenter
import ru.renritec.app.ui.fragment.search.channel.ChannelSearchScreen
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.core.permissions.PermissionLauncher
import ru.renritec.core.permissions.PermissionResult
import ru.renritec.dranevik.impl.core.setComposeContent
import ru.renritec.speechrecognition.tv.internal.RationaleNeeded
import ru.renritec.speechrecognition.tv.internal.SpeechCommand
import ru.renritec.speechrecognition.tv.internal.SpeechFailed
import ru.renritec.speechrecognition.tv.internal.SpeechListening
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionViewModel
import ru.renritec.speechrecognition.tv.internal.SpeechRecognized
import ru.renritec.uikit.utils.collectAsState
import sb0.ChannelItem

class ChannelSearchCellHolder(private val view: View) : BaseResourceHolder(view), ItemHolder<ChannelItem> {
    /**
     * Clears the presenter's search results when the holder detaches; nothing happens if the
     * presenter is not a ChannelSearchCellPresenter.
     */
    override fun onDetach() {
        super.onDetach()
        (presenter as? ChannelSearchCellPresenter)?.clearResults()
    }

    /**
     * Resolved on first access only; if no fragment hosts the view, runCatching turns the failure
     * into null, and lazy keeps that null for the holder's lifetime without retrying.
     */
    val speechRecognitionViewModel: SpeechRecognitionViewModel? by lazy {
        runCatching<SpeechRecognitionViewModel?> {
            val fragment: Fragment = FragmentManager.findFragment(view)
            // The fragment's ViewModelStore, creation extras and scope are used, so the instance
            // is tied to that fragment rather than to this cell.
            resolveViewModel(
                SpeechRecognitionViewModel::class,
                viewModelStore = fragment.viewModelStore,
                extras = fragment.defaultViewModelCreationExtras,
                qualifier = null,
                scope = fragment.scopeOf,
                parameters = {
                    ParametersHolder(arrayOf<Any?>(::onSpeechRecognized).toMutableList())
                },
            )
        }.getOrNull()
    }

    /**
     * Null when the hosting fragment is not a ShowcaseFragment, in which case starting voice
     * search only sends the presenter event.
     */
    val requestPermissionLauncher: PermissionLauncher? by lazy {
        runCatching<PermissionLauncher?> {
            FragmentManager.findFragment<ShowcaseFragment>(view).requestPermissionLauncher
        }.getOrNull()
    }

    /**
     * Runs a search for the recognized text; returns null when the presenter has another type.
     */
    private fun onSpeechRecognized(recognitionResult: String) = (presenter as? ChannelSearchCellPresenter)?.run {
        getSearchResults(recognitionResult)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun setItem(feedItem: ChannelItem) {
        val presenter = presenter as? ChannelSearchCellPresenter
        // The cast throws if the holder's view is not a ComposeView; the strategy disposes the
        // composition when the view leaves the window or is released from a RecyclerView pool.
        val composeView = (view as ComposeView).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
        // The content receives the requester used to focus the whole cell.
        composeView.setComposeContent { focusRequester ->
            val viewState = presenter?.viewState?.collectAsState()?.value ?: return@setComposeContent
            val speechState = speechRecognitionViewModel?.speechState?.asStateFlow()?.collectAsState()?.value ?: return@setComposeContent
            val searchFocusRequester = remember { FocusRequester() }

            // Keyed on Unit, so it runs once per composition: it sets the author id (empty when
            // absent), then keeps collecting view model events until the composition leaves,
            // opening the rationale dialog for each RationaleNeeded.
            LaunchedEffect(Unit) {
                presenter?.setAuthorId(feedItem.authorId.orEmpty())
                speechRecognitionViewModel?.run {
                    this.events.channel.receiveAsFlow().collectLatest { event ->
                        if (event is RationaleNeeded) {
                            presenter?.showRationaleDialog()
                        }
                    }
                }
            }

            // This runs on every recomposition while the state stays SpeechRecognized, so the same
            // text may be set more than once.
            if (speechState is SpeechRecognized) {
                presenter?.setSearchString(speechState.text)
            }
            val backHandlerEnabled = speechState is SpeechRecognized || speechState is SpeechFailed || speechState is SpeechListening || viewState.isRationaleDialogOpened
            // Keyed on viewState so the lambda reads the current isRationaleDialogOpened value
            // instead of the first one captured.
            val onBack = remember(viewState, presenter) {
                {
                    // An open dialog is closed first and focus returns to the search field;
                    // otherwise back stops listening.
                    if (viewState.isRationaleDialogOpened) {
                        presenter?.hideRationaleDialog()
                        searchFocusRequester.requestFocus()
                    } else {
                        presenter?.sendStopVoiceSearchEvent()
                        speechRecognitionViewModel?.onCommand(SpeechCommand.Stop)
                    }
                }
            }
            BackHandler(
                enabled = backHandlerEnabled,
                onBack = onBack,
            )
            ChannelSearchScreen(
                modifier = Modifier.run {
                    // The cell takes the full available height, while wrapContentHeight measures
                    // the screen at its own height and centres it vertically.
                    fillMaxHeight(1f)
                        .wrapContentHeight()
                }.focusRequester(focusRequester),
                state = viewState,
                onKeyPressed = remember(presenter) { { keyCode, hasFocus -> presenter?.onKeyPressed(keyCode, hasFocus) } },
                onCancel = remember(presenter) { {
                    // Cancel closes the dialog, cancels recognition and returns focus to the
                    // search field.
                    presenter?.hideRationaleDialog()
                    speechRecognitionViewModel?.onCommand(SpeechCommand.Cancel)
                    searchFocusRequester.requestFocus()
                } },
                onRationaleDismiss = remember(presenter) { {
                    presenter?.hideRationaleDialog()
                    searchFocusRequester.requestFocus()
                } },
                onItemFeedClick = remember(presenter) { { feedItem, data, index -> presenter?.onFeedItemClicked(feedItem, data, index) } },
                onShowKeyboard = remember(presenter) { { presenter?.showKeyboard() } },
                onHideKeyboard = remember(presenter) { { presenter?.hideKeyboard() } },
                speechRecognitionViewModel = speechRecognitionViewModel ?: return@setComposeContent,
                focusRequester = searchFocusRequester,
                onStartVoiceSearch = remember(presenter, this) {
                    {
                        // The presenter event is sent before the permission request, so it fires
                        // even if the launcher is null or permission is denied.
                        presenter?.sendStartVoiceSearchEvent()
                        requestPermissionLauncher?.request(
                            ::onPermissionResult,
                            Manifest.permission.RECORD_AUDIO
                        )
                    }
                },
            )
        }
    }

    /**
     * Forwards the permission outcome to the view model, which decides whether listening can
     * start.
     */
    private fun onPermissionResult(permissionResult: PermissionResult) {
        speechRecognitionViewModel?.handlePermissionResult(permissionResult)
    }
}
