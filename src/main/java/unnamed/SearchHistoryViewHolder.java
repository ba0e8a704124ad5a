package unnamed;

import android.widget.TextView;

/**
 * A search history row (written from SearchHistoryAdapter): the row is one TextView, which the
 * adapter fills with the key's query and its history icon.
 */
public final class SearchHistoryViewHolder extends ItemHolder {
    public final TextView textView;

    public SearchHistoryViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
