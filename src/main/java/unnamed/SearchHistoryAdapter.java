package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;

public final class SearchHistoryAdapter extends ListAdapter<SearchAutocompleteKey, ItemHolder> {

    public final OneArgFunction listener;

    public SearchHistoryAdapter(OneArgFunction listener) {
        super(new SearchHistoryDiff());
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return Math.min(super.getItemCount(), 5);
    }

    // The row is the autocomplete item's TextView, as the Kotlin twin AutocompleteAdapter inflates it.
    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(ru.renritec.app.R.layout.autocomplete_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int index) {
        SearchHistoryViewHolder viewHolder = (SearchHistoryViewHolder) holder;
        SearchAutocompleteKey item = getItem(index);
        OneArgFunction listener = this.listener;
        int icon = item.type == SuggestionSource.HISTORY ? 2131231244 : 0;
        TextView textView = viewHolder.textView;
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        textView.setCompoundDrawableTintList(ContextCompat.getColorStateList(textView.getContext(), 2131099713));
        String text = item.query;
        // shown with its first letter upper-cased
        textView.setText(text.length() > 0 ? Character.toUpperCase(text.charAt(0)) + text.substring(1) : text);
        // SearchHistoryClickListener kind 0 (no file): a click hands the row's key to the listener.
        textView.setOnClickListener(v -> listener.invoke(item));
        View itemView = viewHolder.itemView;
        // only the first row gets a fixed view id
        if (index == 0) {
            itemView.setId(2131428009);
            return;
        }
        itemView.setId(-1);
    }

}
