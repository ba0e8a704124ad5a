/*
 * Hosts the live broadcast chat as Compose content inside a fragment, drawing it from the injected
 * LiveChatViewModel and opening ChatInputFragment when LiveChat asks for input. Alongside the UI,
 * it collects the view model's chat screen state and passes each audience count to a
 * CoreVideoExtraInfoFragment parent.
 */
package ru.renritec.rutubecore.ui.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.ui.fragment.chat.chatInputFragment.ChatInputFragment
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.CoreVideoExtraInfoFragment
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

public class LiveChatFragment : Fragment() {

    @Inject
    lateinit var viewModel: LiveChatViewModel

    init {
        // Injected at construction so viewModel is set before onCreateView reads it; reading the
        // lateinit field before injection throws.
        RtApp.component.inject(this)
    }

    private fun showInput() {
        // Uses the parent's fragment manager, so the input dialog is added beside this fragment
        // rather than as its child.
        ChatInputFragment().show(parentFragmentManager, "CHAT_INPUT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext())
        // Missing arguments or a missing key both yield false.
        val isFullScreen = arguments?.getBoolean("isFullScreen", false) ?: false
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            RenritecThemeDayNight {
                Surface(Modifier.background(MaterialTheme.extendedColors.neutral1to900)) {
                    LiveChat(viewModel, isFullScreen) { showInput() }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle uses its default STARTED state, so states are collected only while the
        // fragment is at least started.
        viewModel.chatScreenState.flowWithLifecycle(lifecycle).onEach { state: BroadcastChatState.ChatScreenState ->
            // Forward the audience count to the hosting extra info screen, if any
            val fragment = parentFragment
            (fragment as? CoreVideoExtraInfoFragment)?.onAudienceCountChanged(state.audienceCount)
        }.launchIn(lifecycleScope)
    }

    companion object
}
