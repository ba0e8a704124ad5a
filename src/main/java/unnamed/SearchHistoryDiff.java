package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff of the search history rows (written from SearchHistoryAdapter, as the Kotlin twin
 * AutocompleteAdapter.DiffCallback compares its results): the same key is the same row, and a row
 * is unchanged while its query and source are.
 */
public final class SearchHistoryDiff extends DiffUtil.ItemCallback<SearchAutocompleteKey> {
    @Override
    public boolean areItemsTheSame(SearchAutocompleteKey oldItem, SearchAutocompleteKey newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(SearchAutocompleteKey oldItem, SearchAutocompleteKey newItem) {
        return LangUtils.areEqual(oldItem.query, newItem.query) && oldItem.type == newItem.type;
    }
}
