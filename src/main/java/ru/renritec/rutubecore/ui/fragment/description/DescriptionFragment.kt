/*
 * Shows a video's description in a short or a full layout and turns parts of the full text into
 * tappable links. The fragment reads its Param from the arguments Bundle and inflates one of two
 * layouts depending on whether videoDescriptionResponse is present. It then binds views that may
 * be missing from the chosen layout, so every setter works through nullable references.
 * DescriptionPresenter drives it through the DescriptionView callbacks. Time-code taps go back to
 * the presenter, which seeks through the callback given at creation, and hashtag taps open search
 * through the router.
 */
package ru.renritec.rutubecore.ui.fragment.description

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import java.util.regex.Pattern

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.utils.URLSpanNoUnderline
import ru.renritec.rutubecore.utils.formatFullDescriptionCounts

class DescriptionFragment : BaseFragment(), DescriptionView {

    companion object {
        /**
         * Stores params under the "PAYLOAD" key, which getParams reads back, so fragments must be
         * built here rather than through the bare constructor.
         */
        fun createWithParams(params: Param): DescriptionFragment {
            val fragment = DescriptionFragment()
            val args = Bundle()
            args.putSerializable("PAYLOAD", params)
            fragment.arguments = args
            return fragment
        }
    }

    private var fullDescriptionTitle: TextView? = null
    private var fullDescriptionText: TextView? = null
    private var fullDescriptionDate: TextView? = null
    private var countLikesText: TextView? = null
    private var likesGroup: Group? = null
    private var nestedContainer: NestedScrollView? = null

    @InjectPresenter
    lateinit var presenter: DescriptionPresenter

    /**
     * Passes the params and a seek callback; if the root presenter, player presenter or controller
     * is null, the seek is silently dropped.
     */
    @ProvidePresenter
    fun providePresenter() = DescriptionPresenter(getParams()) { posMs: Long ->
        rootPresenter()?.playerPresenter?.playerController?.seekToMs(posMs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The full layout is used only when a description response exists; otherwise views looked
        // up below that the short layout lacks stay null.
        val view = if (getParams().videoDescriptionResponse == null) {
            inflater.inflate(R.layout.fragment_description, container, false)
        } else {
            inflater.inflate(R.layout.fragment_description_full, container, false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullDescriptionTitle = view.findViewById(R.id.fullDescriptionTitle)
        fullDescriptionText = view.findViewById(R.id.fullDescriptionText)
        fullDescriptionDate = view.findViewById(R.id.fullDescriptionDate)
        countLikesText = view.findViewById(R.id.textViewLikesCount)
        likesGroup = view.findViewById(R.id.likesGroup)
        nestedContainer = view.findViewById(R.id.nestedContainer)
        nestedContainer?.isNestedScrollingEnabled = true
    }

    override fun setDescription(description: String) {
        fullDescriptionText?.text = description
    }

    override fun setDescriptionFull(title: String?, fullDescription: String?, date: String, category: String?, countLikes: Int?) {
        fullDescriptionTitle?.text = title
        fullDescriptionDate?.text = date
        // A null like count is shown as 0.
        countLikesText?.text = (countLikes ?: 0).formatFullDescriptionCounts(context)
        setDescriptionFull(fullDescription)
        getParams().videoDescriptionResponse?.let {
            // This only ever hides the likes group; showing it again is left to
            // updateLikesDislikesVisibility.
            if (it.hide_likes == true) likesGroup?.visibility = View.GONE
        }
    }

    override fun updateLikesDislikesVisibility(hideLikes: Boolean) {
        likesGroup?.visibility = hideLikes.let { if (it) View.GONE else View.VISIBLE }
    }

    private fun setDescriptionFull(fullDescription: String?) {
        if (fullDescription == null) return
        // Matching, span offsets and the final text all use this same string, so match offsets
        // line up with the spannable.
        val description = fullDescription + "\n"
        val ss: Spannable = SpannableStringBuilder(description)
        // Plain text is shown first and replaced by the spanned version once spans are built.
        fullDescriptionText?.text = description

        // Time codes such as 12:34 or 1:02:03 seek the player
        val timeCode = Pattern.compile("((\\d{1,2}:)?\\d{1,3}:\\d{2})")
        // For "at 1:02:03 and 12:34" this finds "1:02:03" and "12:34", and each span covers
        // exactly the matched characters.
        var matcher = timeCode.matcher(description)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            description.subSequence(start, end).toString().let { tapped ->
                ss.setSpan(
                        URLSpanNoUnderline(tapped) { jumpToTime(tapped) },
                        start,
                        end,
                        0
                )
            }
        }

        // Hashtags open the search
        val hashTag = Pattern.compile("(#\\w+)")
        matcher = hashTag.matcher(description)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // \w stops at punctuation, so "#news," yields the tag "#news".
            description.subSequence(start, end).toString().let { tapped ->
                ss.setSpan(
                        URLSpanNoUnderline(tapped) { openSearch(tapped) },
                        start,
                        end,
                        0
                )
            }
        }

        // Web addresses get their link spans on the same spannable, alongside the time-code and
        // hashtag spans.
        Linkify.addLinks(ss, Patterns.WEB_URL, null)
        fullDescriptionText?.text = ss
        // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
        fullDescriptionText?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openSearch(input: String) {
        (activity as? CoreRootActivity)?.logClickSearch("player")
        router()?.openSearch(input)
    }

    private fun jumpToTime(timeCode: String) {
        // The matched text, for example "12:34", is passed to the presenter unchanged.
        presenter.jumpToTime(timeCode)
    }

    private fun getParams(): Param {
        // Throws if the arguments or the payload are missing, because the nullable result is cast
        // to a non-null Param.
        return arguments?.getSerializable("PAYLOAD") as Param
    }
}
