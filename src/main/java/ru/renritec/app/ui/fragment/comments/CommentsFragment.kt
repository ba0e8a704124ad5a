/*
 * Shows the comment list for one video and a row for writing a new comment. The list is a
 * RecyclerView whose adapter is a footer adapter wrapped around CommentsAdapter, and its load-more
 * callback asks the presenter for the next page. The presenter is built from the Params stored in
 * the arguments and from the parent fragment's videoDescriptionPresenter. It then drives the
 * screen through the CommentsView methods at the end of the class. Sending checks the presenter's
 * authorization state first, and it locks the input until the presenter's callback reports a
 * result.
 */
package ru.renritec.app.ui.fragment.comments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import e.h.c.a

import java.io.Serializable

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.adapter.CommentsAdapter
import ru.renritec.app.ui.adapter.RecyclerViewFooterAdapter
import ru.renritec.app.ui.fragment.base.BaseFragment
import ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup
import ru.renritec.app.ui.fragment.video.IVideoFragment
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem

class CommentsFragment : BaseFragment(), CommentsView {
  companion object {
    /**
     * Stores Params under "PAYLOAD". onViewCreated and providePresenter both read that key back
     * with a cast to non-null Params, so the fragment must be created through this factory.
     */
    fun createWithParams(params: Params) = CommentsFragment().also { fragment ->
      fragment.arguments = Bundle().also { bundle ->
        bundle.putSerializable("PAYLOAD", params)
      }
    }
  }

  /**
   * Params is Serializable so that putSerializable can place it in the arguments Bundle; isBlack
   * selects the dark or light colour scheme.
   */
  data class Params(val videoId: String, val isBlack: Boolean) : Serializable

  private lateinit var adapter: CommentsAdapter
  /**
   * Wraps adapter and adds a footer row, which setListLoading toggles.
   */
  private lateinit var footerAdapter: RecyclerViewFooterAdapter<RecyclerView.ViewHolder>
  @InjectPresenter
  lateinit var presenter: CommentsPresenter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_comments, container, false)
  }

  /**
   * adapter must already exist, because the flag is first passed to the adapter's setIsMarket. The
   * views are recoloured only while lifecycleActivity is non-null. For example, true gives a hint
   * of #80ffffff (white at about half opacity) and a fully transparent separator, while false
   * gives #80000000 hint text and a #dadada separator.
   */
  private fun setIsBlack(isBlack: Boolean) {
    adapter.setIsMarket(isBlack)
    lifecycleActivity?.let { activity ->
      val textColor = a.a(activity, if (isBlack) R.color.white_activity_background else R.color.black)

      val hintColor = Color.parseColor(if (isBlack) "#80ffffff" else "#80000000")
      val separatorColor = Color.parseColor(if (isBlack) "#00000000" else "#dadada")

      requireView().findViewById<TextView>(R.id.cfErrorText)?.setTextColor(textColor)
      requireView().findViewById<EditText>(R.id.addCommentEditText)?.setTextColor(textColor)
      requireView().findViewById<EditText>(R.id.addCommentEditText)?.setHintTextColor(hintColor)
      requireView().findViewById<View>(R.id.fcSeparator)?.setBackgroundColor(separatorColor)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both adapters are created before setIsBlack runs at the end of this method; the lateinit
    // fields would throw if they were read before this.
    adapter = CommentsAdapter()
    footerAdapter = RecyclerViewFooterAdapter(adapter, {
      presenter.onLoadMore()
    })

    requireView().findViewById<EditText>(R.id.addCommentEditText)
        .addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable) {
            val addCommentEditText = requireView().findViewById<EditText>(R.id.addCommentEditText)
            // The text is trimmed, so a field holding only spaces still hides the send button, but
            // the presenter receives the untrimmed text.
            val isEmpty = addCommentEditText.text.toString().trim().isEmpty()
            val sendButton = requireView().findViewById<ImageView>(R.id.addCommentSendButton)
            sendButton.visibility = if (isEmpty) GONE else VISIBLE
            presenter.onCommentTextChanged(s.toString())
          }

          override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
          override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

    requireView().findViewById<ImageView>(R.id.addCommentSendButton)
        .setOnClickListener {
          val addCommentEditText = requireView().findViewById<EditText>(R.id.addCommentEditText)
          val body = addCommentEditText.text.toString()

          // An unauthorized tap records a failure event and opens AuthPopup anchored on the send
          // button. The typed text stays in the field.
          if (!presenter.authorizationManager.isAuthorized) {
            presenter.analyticsManager.trackEvent( "PlayerCommentSendFailure", "Not authorized")
            AuthPopup((lifecycleActivity as RootActivity).presenter, requireView().findViewById<ImageView>(R.id.addCommentSendButton))
          } else {
            // Disabling both views and swapping the button for the progress bar stops a second
            // send from starting until the callback restores them.
            requireView().findViewById<ImageView>(R.id.addCommentSendButton).isEnabled = false
            requireView().findViewById<EditText>(R.id.addCommentEditText).isEnabled = false
            requireView().findViewById<ImageView>(R.id.addCommentSendButton).visibility = INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.addCommentProgress).visibility = VISIBLE
            presenter.sendComment(
                { success, message ->
                  // The fragment may have been detached while the comment was being sent
                  if (!isAdded) return@sendComment
                  requireView().findViewById<ImageView>(R.id.addCommentSendButton).isEnabled = true
                  requireView().findViewById<EditText>(R.id.addCommentEditText).isEnabled = true
                  requireView().findViewById<ImageView>(R.id.addCommentSendButton).visibility = VISIBLE
                  requireView().findViewById<ProgressBar>(R.id.addCommentProgress).visibility = GONE
                  if (success) {
                    // Clearing the field fires afterTextChanged again, which hides the send button
                    // and passes empty text to the presenter.
                    requireView().findViewById<EditText>(R.id.addCommentEditText).setText("")
                  } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                  }
                },
                body
            )
          }
        }

    requireView().findViewById<RecyclerView>(R.id.cfRecycler).layoutManager = LinearLayoutManager(lifecycleActivity, LinearLayoutManager.VERTICAL, false)
    // The RecyclerView gets footerAdapter rather than adapter, so the footer row appears below the
    // comments.
    requireView().findViewById<RecyclerView>(R.id.cfRecycler).adapter = footerAdapter

    val arguments = arguments?.getSerializable("PAYLOAD") as Params
    setIsBlack(arguments.isBlack)
  }

  @ProvidePresenter
  fun providePresenter(): CommentsPresenter {
    val args = arguments?.getSerializable("PAYLOAD") as Params
    // The parent fragment must implement IVideoFragment; otherwise this cast throws.
    val videoPresenter = (parentFragment as IVideoFragment).videoDescriptionPresenter
    return CommentsPresenter(videoPresenter, args)
  }

  override fun setData(items: List<RtCommentItem>) {
    // setData replaces the shown list, while appendData adds a further page at the end.
    adapter.setData(items, false)
  }

  override fun appendData(items: List<RtCommentItem>) {
    adapter.addItemsToEnd(items)
  }

  override fun showEmptyCommentsWarning() {
    requireView().findViewById<TextView>(R.id.cfErrorText).visibility = VISIBLE
  }

  override fun hideWarnings() {
    requireView().findViewById<TextView>(R.id.cfErrorText).visibility = GONE
  }

  override fun scrollTop() {
    requireView().findViewById<RecyclerView>(R.id.cfRecycler).scrollToPosition(0)
  }

  override fun setListLoading(isLoading: Boolean) {
    footerAdapter.setLoading(isLoading)
  }

  override fun setMyAvatar(myAvatarUrl: String?) {
    val addCommentAvatar = requireView().findViewById<ImageView>(R.id.addCommentAvatar)
    // The avatar is cropped to a circle, and its design follows isBlackDesign() rather than
    // Params.isBlack.
    RtPicasso.with(addCommentAvatar.context).load(myAvatarUrl)
        .noFade().design(isBlackDesign())
        .transform(CircleTransform()).into(addCommentAvatar)
  }
}
