/*
 * Hosts the live chat Compose screen inside a fragment, with the chat mode read from the fragment
 * arguments. The Compose content talks to the injected view model, and the fragment listens to two
 * of its streams. Audience counts from the screen state are passed to a parent fragment when it
 * implements LiveChatParentFragment. Each openInputEvent emission opens a ChatInputFragment
 * dialog.
 */
package ru.renritec.main.feature.livechat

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import ru.renritec.core.utils.limitSizeByScreenConfiguration
import ru.renritec.main.feature.livechat.api.LiveChatParentFragment
import ru.renritec.main.feature.livechat.chatInputFragment.ChatInputFragment
import ru.renritec.main.feature.livechat.util.ChatMode
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveChatFragment : Fragment() {

    companion object {
        /**
         * The mode is stored by enum ordinal, so reordering ChatMode constants changes which mode
         * a saved argument restores to.
         */
        fun newInstance(mode: ChatMode): LiveChatFragment {
            return LiveChatFragment().apply {
                arguments = bundleOf(
                    "chatMode" to mode.ordinal,
                )
            }
        }
    }

    /**
     * Resolved lazily through Koin on first access, which first happens in onCreateView.
     */
    private val viewModel: LiveChatViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            val chatMode = arguments?.let {
                // Without the key, getInt returns 0 and the first ChatMode constant is used;
                // PORTRAIT applies only when there are no arguments at all.
                ChatMode.values()[it.getInt("chatMode")]
            } ?: ChatMode.PORTRAIT

            // Ties disposal of the composition to the view tree lifecycle, so the content is torn
            // down with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                RenritecThemeDayNight {
                    // Фон, включая navigation bar region
                    Surface(
                        modifier = Modifier
                            .limitSizeByScreenConfiguration()
                            .navigationBarHeightEdgeToEdge()
                            .background(MaterialTheme.extendedColors.neutral1to900),
                        content = {
                            LiveChat(
                                viewModel = viewModel,
                                chatMode = chatMode,
                                showInput = viewModel::onOpenExternalInput,
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected only while the lifecycle is at least STARTED; the parent is notified only if
        // it implements LiveChatParentFragment.
        viewModel.chatScreenState.flowWithLifecycle(lifecycle)
            .onEach {
                (parentFragment as? LiveChatParentFragment)?.onAudienceCountChanged(it.audienceCount)
            }
            .launchIn(lifecycleScope)

        // Not wrapped in flowWithLifecycle, so events are handled whenever lifecycleScope is
        // active.
        viewModel.openInputEvent.observe()
            .onEach {
                showInput()
            }
            .launchIn(lifecycleScope)
    }

    private fun showInput() {
        // Opens a new dialog instance on every event, under the CHAT_INPUT tag in the parent's
        // fragment manager.
        ChatInputFragment().show(parentFragmentManager, "CHAT_INPUT")
    }
}
