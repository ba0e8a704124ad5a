/*
 * Shows one text string as a list row and reports taps on it with that same string; bind attaches
 * the click listener and unbind removes it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhDonationsSuggestionsBinding
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.inflate
import ru.renritec.rutubecore.R

class DonationsSuggestionsHolder(
    parent: ViewGroup,
    private val onClick: (String) -> Unit
) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_donations_suggestions, false)) {

    private val binding by viewBinding(VhDonationsSuggestionsBinding::bind)

    fun bind(item: String) {
        binding.run {
            vhdsTitle.text = item
            // The lambda captures this item, so a rebound row reports its new string rather than
            // the previous one.
            vhdsContainer.setOnClickListener { onClick(item) }
        }
    }

    fun unbind() {
        binding.vhdsContainer.setOnClickListener(null)
    }
}
