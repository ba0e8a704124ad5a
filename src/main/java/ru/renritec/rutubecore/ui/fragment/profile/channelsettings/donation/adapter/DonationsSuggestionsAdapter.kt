/*
 * Shows a list of suggestion strings in a RecyclerView, giving every holder the click callback so
 * a tapped suggestion's string reaches onClick.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.adapter

import android.view.ViewGroup
import ru.renritec.uikit.adapters.BaseSupplementingAdapter

class DonationsSuggestionsAdapter(private val onClick: (String) -> Unit) :
    BaseSupplementingAdapter<String, DonationsSuggestionsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonationsSuggestionsHolder {
        return DonationsSuggestionsHolder(parent, onClick)
    }

    override fun onBindViewHolder(holder: DonationsSuggestionsHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun onViewRecycled(holder: DonationsSuggestionsHolder) {
        // The holder's own unbind runs first, and the base adapter's recycling step follows.
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
