package ru.renritec.rutubecore.ui.adapter.seconds

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.ViewInflater
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.VhRewindSecondsBinding

class SecondsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        ViewInflater.inflate(parent, R.layout.vh_rewind_seconds)
    ) {

    /**
     * Binds to the itemView that the superclass constructor inflates.
     */
    private val binding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhRewindSecondsBinding.bind(viewHolder.itemView)
    }

    /**
     * With isFast, the check mark is shown and the row is activated, so state-based
     * drawables follow it. For example, 5 fills rewind_seconds with "5".
     */
    fun bindSeconds(seconds: Int, isFast: Boolean) {
        binding.root.context.getString(R.string.rewind_seconds, seconds.toString()).also {
            binding.rsTitle.text = it
        }
        binding.rsCheck.visibility = if (isFast) View.VISIBLE else View.GONE
        binding.rsRoot.isActivated = isFast
    }
}
