/*
 * Shows comments in a RecyclerView. onCreateViewHolder inflates cell_comment into a
 * CommentViewHolder, and onBindViewHolder fills it from the item at that position. Hashtags in the
 * text become links that call openSearch, and the more button calls openSubmenu with the comment.
 */
package ru.renritec.rutubecore.ui.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.regex.Pattern

import ru.renritec.rutubeapi.network.request.comments.RtCommentItem
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso
import ru.renritec.rutubecore.utils.formatTimestampToAgo
import ru.renritec.rutubecore.utils.URLSpanNoUnderline

class CommentsAdapter(val openSearch: (String) -> Unit, val openSubmenu: (RtCommentItem?) -> Unit) : BaseSupplementingAdapter<RtCommentItem, RecyclerView.ViewHolder>() {
	/**
	 * Starts false. When true, it hides separators and is passed to each holder's avatar design.
	 */
	private var isMarket = false
	/**
	 * Created from the first parent's context and reused for every later view holder.
	 */
	private var layoutInflater: LayoutInflater? = null
	inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val avatar: ImageView = itemView.findViewById<View>(R.id.ccAvatar) as ImageView
		private val name: TextView = itemView.findViewById<View>(R.id.ccName) as TextView
		private val date: TextView = itemView.findViewById<View>(R.id.ccDate) as TextView
		private val text: TextView = itemView.findViewById<View>(R.id.ccText) as TextView
		private val separator: View = itemView.findViewById<View>(R.id.ccSeparator) as View
		private val moreButton: View = itemView.findViewById<View>(R.id.ccMoreButton) as View
		private var isBlack: Boolean = false

		private fun setAvatar(item: RtCommentItem?) {
			RtPicasso.with(itemView.context)
					.load(item?.user?.avatar_url)
					.noFade()
					.design(isBlack)
					.transform(CircleTransform())
					.into(avatar)
		}

		private fun setUserName(name: String?) {
			this.name.text = name
		}

		private fun setCommentDate(date: CharSequence?) {
			this.date.text = date
		}

		private fun setCommentText(text: String?) {
			// Each match is '#' plus one or more word characters. In "#cats, #dogs!" the spans
			// cover "#cats" and "#dogs", and a lone "#" gets no span.
			val pattern = Pattern.compile("(#\\w+)")
			val matcher = pattern.matcher(text)
			var sb = SpannableStringBuilder(text)
			while(matcher.find()) {
				val start = matcher.start()
				val end = matcher.end()
				val hashTag = text?.substring(start, end).toString()
				// A click hands openSearch the tag with its leading '#'.
				val clickableSpan = URLSpanNoUnderline(hashTag) {
					openSearch.invoke(hashTag)
				}
				sb.setSpan(clickableSpan, start, end, 0)
			}
			this.text.text = sb
			// Without LinkMovementMethod the TextView wouldn't deliver taps to the hashtag spans.
			this.text.movementMethod = LinkMovementMethod.getInstance()
		}

		private fun setSeparatorVisibility(showSeparator: Boolean) {
			separator.visibility = if (showSeparator) View.VISIBLE else View.GONE
		}

		internal fun setBlack(isBlack: Boolean) {
			this.isBlack = isBlack
		}

		fun update(item: RtCommentItem?, showSeparator: Boolean, isMarket: Boolean) {
			setAvatar(item)
			setUserName(item?.user?.name)
			setCommentDate(item?.createdTsRealWithMilliseconds?.formatTimestampToAgo(text.context))
			// Keeps newline, CR, tab and \p{Print}, which without the Unicode flag means printable
			// ASCII only, so Cyrillic letters or emoji are removed before hashtags are found.
			setCommentText(item?.text?.replace("[^\\n\\r\\t\\p{Print}]".toRegex(), ""))
			// In market mode the separator is hidden even though the caller asks for it.
			setSeparatorVisibility(showSeparator && !isMarket)
			// The listener is replaced on each bind, so a recycled holder reports its current
			// comment.
			moreButton.setOnClickListener {
				openSubmenu.invoke(item)
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is CommentViewHolder -> {
				holder.update(getItemAt(position), true, isMarket)
				holder.setBlack(isMarket)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		layoutInflater = layoutInflater ?: LayoutInflater.from(parent.context)
		val view = layoutInflater!!.inflate(R.layout.cell_comment, parent, false)
		return CommentViewHolder(view)
	}
}
