/*
 * Shows autocomplete suggestions as focusable text rows in a RecyclerView. The ListAdapter
 * compares each submitted list with DiffCallback, and getItemCount shows at most five rows.
 * onCreateViewHolder inflates each row inside a trace section. ViewHolder.bind sets the history
 * icon, the capitalised text and the click callback, and the shared focus listener changes the
 * text style. The row at position 0 gets a fixed view id.
 */
package ru.renritec.app.ui.view.search

import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import config.ConfigBlock
import tracing.TraceSection
import ru.renritec.app.R
import ru.renritec.mutliplatform.shared.search.autocomplete.AutocompleteResult
import ru.renritec.mutliplatform.shared.search.autocomplete.AutocompleteResultType

/**
 * A resource id of zero puts no drawable on that side, so only HISTORY rows show an icon.
 */
private const val EMPTY_RES_ID = 0

class AutocompleteAdapter(
    private val onItemClick: ConfigBlock<AutocompleteResult>,
) :
    ListAdapter<AutocompleteResult, AutocompleteAdapter.ViewHolder>(DiffCallback()) {

    companion object {
        private const val MAX_AUTOCOMPLETE_ITEMS = 5

        /**
         * A focused row takes the Title2 appearance and an unfocused row goes back to Headline.
         * The cast holds because onCreateViewHolder always builds rows from a TextView.
         */
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            val textView = view as TextView
            textView.setTextAppearance(if (hasFocus) R.style.Title2 else R.style.Headline)
        }
    }

    /**
     * Only the displayed count is capped: with 8 results, positions 0 to 4 are bound and the other
     * 3 stay in the list but are never shown.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return if (count > MAX_AUTOCOMPLETE_ITEMS) MAX_AUTOCOMPLETE_ITEMS else count
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClick)
        // Holders are recycled, so the id is set on every bind. Without the reset, a reused holder
        // could keep firstAutocompleteItem at a later position. -1 equals View.NO_ID.
        if (position == 0) {
            holder.itemView.id = R.id.firstAutocompleteItem
        } else {
            holder.itemView.id = -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Opens the trace section that is closed in finally
        androidx.work.impl.u_2.k(TraceSection.AUTO_COMPLETE_LAYOUT_ADD_BUTTON.sectionName)
        // Because endSection sits in finally, it runs even when inflation or the cast throws, so
        // begin and end stay paired.
        try {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.autocomplete_item, parent, false) as TextView,
                ::onFocusChanged
            )
        } finally {
            Trace.endSection()
        }
    }

    class ViewHolder(
        private val textView: TextView,
        private val focusListener: View.OnFocusChangeListener
    ) : RecyclerView.ViewHolder(textView) {

        fun bind(item: AutocompleteResult, clickListener: ConfigBlock<AutocompleteResult>) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                if (item.type == AutocompleteResultType.HISTORY) R.drawable.ic_autocomplete_history else EMPTY_RES_ID,
                0,
                0,
                0
            )
            val text = item.text
            textView.text =
                text.replaceFirstChar { it.uppercaseChar() }
            // Both listeners are set again on each bind, so a recycled view reports the item it
            // now shows.
            textView.onFocusChangeListener = focusListener
            textView.setOnClickListener { clickListener.invoke(item) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<AutocompleteResult>() {
        override fun areItemsTheSame(
            oldItem: AutocompleteResult,
            newItem: AutocompleteResult
        ): Boolean {
            // Identity here is full equality, so a result whose text or type changed counts as a
            // removal plus an insertion, not an in-place update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AutocompleteResult,
            newItem: AutocompleteResult
        ): Boolean {
            return oldItem.text == newItem.text && oldItem.type == newItem.type
        }
    }

}
