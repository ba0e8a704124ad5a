/*
 * The view holder for the additional-info feed row looks up a text view and a button, which the
 * presenter later fills, and gives the button a debounced click listener.
 */
package ru.renritec.rutubecore.ui.adapter.feed.additionalInfo

import ru.renritec.core.utils.clickWithDebounce
import android.view.View
import android.widget.TextView

import additionalinfo.AdditionalInfoView


import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

internal class AdditionalInfoViewHolder(view: View) :
    BaseResourceHolder(view), AdditionalInfoView {
    internal companion object {
        const val viewType = 0
    }

    /**
     * Nullable lookups let layouts lack either view; the presenter and setupViews then skip the
     * missing view.
     */
    internal val additionalInfoView: TextView? = itemView.findViewById(R.id.caifAdditionalInfo)
    internal val additionalInfoButton: TextView? = itemView.findViewById(R.id.caifAdditionalInfoButton)

    override fun setupViews() {
        // Without a button in the layout no listener is attached.
        val buttonView = additionalInfoButton ?: return
        // Click listener throttled to one click per 600 ms
        buttonView.clickWithDebounce(600L) {
        }
    }
}
