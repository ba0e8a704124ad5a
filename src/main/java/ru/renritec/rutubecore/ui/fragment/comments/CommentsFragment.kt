/*
 * Shows a video's comment list with an input box for posting a new comment, and hands loading and
 * sending to a CommentsPresenter. The presenter is built from the "PAYLOAD" arguments and the
 * parent fragment's video description presenter, then drives the list through setData, appendData
 * and setListLoading. The list is a CommentsAdapter wrapped in a footer adapter whose callback
 * asks the presenter for the next page. Sending locks the input and shows progress until the
 * presenter's callback arrives. On success the box is cleared and the sent text is published as a
 * fragment result.
 */
package ru.renritec.rutubecore.ui.fragment.comments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.core.utils.unsafeLazy
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentCommentsBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.CommentsAdapter
import ru.renritec.rutubecore.ui.adapter.RecyclerViewFooterAdapter
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.fragment.base.KeyboardVisibilityHandler
import ru.renritec.rutubecore.ui.fragment.submenu.AuthSubmenu
import ru.renritec.rutubecore.ui.fragment.video.IVideoFragment
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso
import ru.renritec.rutubepopup.RenritecPopup
import java.io.Serializable

class CommentsFragment : BaseFragment(), CommentsView {

    @InjectPresenter
    lateinit var presenter: CommentsPresenter

    private lateinit var adapter: CommentsAdapter
    private lateinit var footerAdapter: RecyclerViewFooterAdapter<RecyclerView.ViewHolder>
    private val binding by viewBindingFragment(FragmentCommentsBinding::bind)
    /**
     * Lazy, so the lifecycle and activity are only touched when onViewCreated first observes it.
     */
    private val keyboardVisibilityHandler by unsafeLazy { KeyboardVisibilityHandler(lifecycle, { requireActivity() }) }

    // Коллбэк для добавления нового коммента
    internal fun newCommentAdded(comment: String) {
        // Posted on the activity's fragment manager, so listeners for "NEW_COMMENT_ADDED_REQUEST"
        // elsewhere in the activity receive the text under "arg_comment_CommentsFragment". When
        // the fragment is detached, activity is null and nothing is sent.
        activity?.supportFragmentManager?.setFragmentResult(
            "NEW_COMMENT_ADDED_REQUEST",
            bundleOf("arg_comment_CommentsFragment" to comment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_comments, container, false)
    }

    override fun onDestroyView() {
        // Detaches the adapters before the view goes away. onViewCreated builds new ones for the
        // next view.
        binding.cfRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first callback forwards a string from a comment to search; the second opens the
        // presenter's submenu.
        adapter = CommentsAdapter(
            { url -> openSearch(url) },
            { presenter.openSubmenu() })

        // Wraps the comments adapter to add a footer row; its callback triggers loading the next
        // page.
        footerAdapter = RecyclerViewFooterAdapter(adapter, { presenter.onLoadMore() })

        binding.addCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Whitespace-only text hides the button: for example, "  " trims to empty, giving
                // GONE. The presenter still gets the untrimmed text.
                val emptyComment = binding.addCommentEditText.text.toString().trim().isEmpty()
                binding.addCommentSendButton.visibility = if (emptyComment) View.GONE else View.VISIBLE
                presenter.onCommentTextChanged(s.toString())
            }
        })

        binding.addCommentSendButton.setOnClickListener {
            val text = binding.addCommentEditText.text.toString()
            // A guest gets the auth submenu anchored to the send button instead of a request. The
            // cast requires the host activity to be a CoreRootActivity.
            if (!presenter.authorizationManager.isLoggedIn()) {
                AuthSubmenu((activity as CoreRootActivity).presenter, binding.addCommentSendButton, "comment")
                return@setOnClickListener
            }
            // Locks the box and button so the text cannot change or be resent while the request is
            // pending. INVISIBLE keeps the button's space while the progress shows.
            binding.addCommentSendButton.isEnabled = false
            binding.addCommentEditText.isEnabled = false
            binding.addCommentSendButton.visibility = View.INVISIBLE
            binding.addCommentProgress.visibility = View.VISIBLE
            presenter.sendComment(
                { success, message ->
                    if (!isAdded) {
                        return@sendComment
                    }
                    binding.addCommentSendButton.isEnabled = true
                    binding.addCommentEditText.isEnabled = true
                    binding.addCommentSendButton.visibility = View.VISIBLE
                    binding.addCommentProgress.visibility = View.GONE
                    if (success) {
                        binding.addCommentEditText.setText("")
                        // Uses the text captured at click time, since the box was just cleared.
                        newCommentAdded(text)
                    } else {
                        RenritecPopup.showAlert(requireActivity(), message)
                    }
                }, text
            )
        }

        binding.cfRecycler.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = footerAdapter
        }

        // Collects only while the lifecycle is at least CREATED. Every emission calls
        // onKeyboardVisible, whatever value it carries.
        keyboardVisibilityHandler.observe().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { presenter.onKeyboardVisible() }
            .launchIn(lifecycleScope)
    }

    @ProvidePresenter
    fun providePresenter(): CommentsPresenter {
        // Requires a Params under "PAYLOAD" and a parent fragment implementing IVideoFragment;
        // otherwise the casts throw.
        val params = arguments?.getSerializable("PAYLOAD") as Params
        val rootPresenter = rootPresenter()
        return CommentsPresenter(
            (parentFragment as IVideoFragment).videoDescriptionPresenter,
            rootPresenter,
            params
        )
    }

    override fun setMyAvatar(myAvatarUrl: String?) {
        RtPicasso.with(binding.addCommentAvatar.context)
            .load(myAvatarUrl)
            .noFade()
            .transform(CircleTransform())
            .into(binding.addCommentAvatar)
    }

    override fun setData(items: List<RtCommentItem>) {
        // Replaces the whole list, while appendData adds later pages to its end.
        adapter.setData(items, false)
    }

    override fun appendData(items: List<RtCommentItem>) {
        adapter.addItemsToEnd(items)
    }

    override fun setListLoading(isLoading: Boolean) {
        footerAdapter.setLoading(isLoading)
    }

    private fun openSearch(input: String) {
        (activity as? CoreRootActivity)?.logClickSearch("comments")
        router()?.openSearch(input)
    }

    override fun showEmptyCommentsWarning() {
        binding.cfErrorText.visibility = View.VISIBLE
    }

    override fun hideWarnings() {
        binding.cfErrorText.visibility = View.GONE
    }

    companion object

    /**
     * Serializable so it can be stored in the arguments bundle that providePresenter reads.
     */
    data class Params(
        val videoId: String,
        val authorId: Int?,
        val publicationTs: String?
    ) : Serializable
}
