/*
 * Shows a list of comments, one inflated cell per item, with avatar, author name, formatted date
 * and cleaned text. A market flag, changed through setIsMarket, hides all separators and is copied
 * into each holder for the avatar loader's design option; otherwise each row except the last shows
 * a separator.
 */
package ru.renritec.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem

class CommentsAdapter : BaseSupplementingAdapter<RtCommentItem, RecyclerView.ViewHolder>() {
    private var isMarket = false
    /**
     * Created from the first parent's context and reused for every later cell.
     */
    private var layoutInflater: LayoutInflater? = null
    private class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Passed to the avatar loader's design option; onBindViewHolder sets it from the adapter's
         * market flag.
         */
        internal var isBlack = false

        private val avatar: ImageView = itemView.findViewById<View>(R.id.ccAvatar) as ImageView
        private val name: TextView = itemView.findViewById<View>(R.id.ccName) as TextView
        private val date: TextView = itemView.findViewById<View>(R.id.ccDate) as TextView
        private val text: TextView = itemView.findViewById<View>(R.id.ccText) as TextView
        private val separator: View = itemView.findViewById<View>(R.id.ccSeparator) as View

        private fun setAvatar(item: RtCommentItem?) {
            // Loads the user's avatar URL, which is null when the item or its user is null,
            // cropped into a circle and shown without a fade-in.
            RtPicasso
                    .with(itemView.context)
                    .load(item?.user?.avatarUrl)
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
            this.text.text = text
        }

        private fun setSeparatorVisibility(showSeparator: Boolean) {
            separator.visibility = if (showSeparator) View.VISIBLE else View.GONE
        }

        fun update(item: RtCommentItem?, showSeparator: Boolean, isMarket: Boolean) {
            setAvatar(item)
            setUserName(item?.user?.name)

            // Parses created_ts and formats it with the text view's context; if parsing yields
            // null, the date text is set to null.
            val formattedDate = TimeFormatter.parseTimestamp(item?.created_ts)?.let {
                TimeFormatter.formatDate(it, text.context)
            }

            setCommentDate(formattedDate)
            // Removes every character that is not a newline, carriage return, tab or in the regex
            // \p{Print} class before display.
            setCommentText(item?.text?.replace("[^\\n\\r\\t\\p{Print}]".toRegex(), ""))
            // Separators show only between rows and never in market mode.
            setSeparatorVisibility(showSeparator && !isMarket)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return CommentViewHolder(layoutInflater!!.inflate(R.layout.cell_comment, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            // For a 3-item list, positions 0 and 1 get a separator and position 2 does not.
            val isLast = position == itemCount - 1
            holder.update(getItemAt(position), !isLast, isMarket)
            holder.isBlack = isMarket
        }
    }

    fun setIsMarket(isMarket: Boolean) {
        // Rebinds all rows only when the flag actually changes, since both the separators and the
        // avatar design depend on it.
        if (this.isMarket != isMarket) {
            this.isMarket = isMarket
            notifyDataSetChanged()
        }
    }


}
