/*
 * Binds search suggestions to RecyclerView rows and picks a holder for each item class.
 * getItemViewType turns each item into an integer type, onCreateViewHolder builds the matching
 * holder around a view made in code, and onBindViewHolder casts the item back and connects the
 * callbacks. Clicks and history-removal taps report the item with the position it was bound at,
 * while the ads holder reports removal by item alone.
 */
package ru.renritec.app.ui.fragment.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.ui.adapter.BaseSupplementingAdapter
import banner.BannerStore
import ru.renritec.app.ui.fragment.search.adapter.holder.ads.SearchAdsHolder
import ru.renritec.app.ui.fragment.search.adapter.holder.ads.SearchAdsView
import ru.renritec.app.ui.fragment.search.adapter.holder.autocomplete.SearchAutoCompleteView
import ru.renritec.app.ui.fragment.search.adapter.holder.autocomplete.SearchAutocompleteHolder
import ru.renritec.app.ui.fragment.search.adapter.holder.suggest.SearchDetailedSuggestHolder
import ru.renritec.app.ui.fragment.search.adapter.holder.suggest.SearchDetailedSuggestView
import ru.renritec.mutliplatform.shared.search.suggestions.AdsSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.AutocompleteSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.DetailedSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

class SearchAutocompleteAdapter(
    private val bannerStore: BannerStore,
    private val clickListener: (item: SearchSuggestion, pos: Int) -> Unit,
    private val removeHistoryItemClickListener: (item: SearchSuggestion, pos: Int) -> Unit,
    private val onRemoveItem: (withBanner: AdsSuggestion) -> Unit
) : BaseSupplementingAdapter<SearchSuggestion, RecyclerView.ViewHolder>() {

    /**
     * getItemViewType and onCreateViewHolder must agree on every one of these values.
     */
    private companion object {
        const val SIMPLE_TEXT_SUGGEST_VIEW_TYPE = 1
        const val DETAILED_SUGGEST_VIEW_TYPE = 2
        const val ADS_SUGGEST_VIEW_TYPE = 3
    }

    /**
     * The detailed check comes first, so an item that is both detailed and autocomplete gets the
     * detailed type; any other class throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = mItems[position]) {
            is DetailedSuggestion -> DETAILED_SUGGEST_VIEW_TYPE
            is AutocompleteSuggestion -> SIMPLE_TEXT_SUGGEST_VIEW_TYPE
            else -> throw IllegalArgumentException("There is no view holder with this view type for item $item")
        }
    }

    /**
     * An unknown type throws NoSuchElementException rather than returning a default holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SIMPLE_TEXT_SUGGEST_VIEW_TYPE -> SearchAutocompleteHolder(
                SearchAutoCompleteView(parent.context)
            )
            DETAILED_SUGGEST_VIEW_TYPE -> SearchDetailedSuggestHolder(
                SearchDetailedSuggestView(parent.context)
            )
            ADS_SUGGEST_VIEW_TYPE -> SearchAdsHolder(
                SearchAdsView(parent.context),
                bannerStore
            )
            else -> throw NoSuchElementException("There is no view holder with this view type = $viewType")
        }
    }

    /**
     * Each branch casts with as?, so if the item and holder classes differ, nothing is bound and
     * the row keeps its earlier content and listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchAutocompleteHolder -> {
                val item = getItemAt(position) as? AutocompleteSuggestion
                item?.let { suggestion ->
                    holder.onBind(suggestion) { removeHistoryItemClickListener.invoke(suggestion, position) }
                    holder.itemView.setOnClickListener { clickListener.invoke(suggestion, position) }
                }
            }
            is SearchDetailedSuggestHolder -> {
                val item = getItemAt(position) as? DetailedSuggestion
                item?.let { suggestion ->
                    holder.itemView.setOnClickListener { clickListener.invoke(suggestion, position) }
                    holder.onBind(suggestion)
                }
            }
            is SearchAdsHolder -> {
                val item = getItemAt(position) as? AdsSuggestion
                item?.let { suggestion ->
                    holder.onBind(suggestion) { onRemoveItem.invoke(suggestion) }
                }
            }
        }
    }
}
