/*
 * Shows at most four search suggestions in a RecyclerView backed by a SearchHistoryAdapter.
 * setItems turns each shared SearchAutocomplete into a SearchAutocompleteKey and submits the first
 * four. A click on an item goes through the adapter's callback to whichever itemClickListener is
 * set at that moment. focusSearch makes a right-key press from an item land either on the view
 * from rightFocusTargetProvider or on the current item.
 */
package ru.renritec.app.ui.view.search;

import android.content.Context;
import android.os.Trace;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import unnamed.ItemClickCallback;
import unnamed.SearchAutocompleteKey;
import unnamed.SuggestionSource;
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocomplete;
import java.util.ArrayList;
import unnamed.SearchHistoryAdapter;
import unnamed.TraceSection;

public final class AutocompleteLayout extends RecyclerView {
    public final SearchHistoryAdapter adapter;

    // Bit 2 of the mask drops the attribute set.
    public AutocompleteLayout(Context context, AttributeSet attributeSet, int mask) {
        // With mask 4 the attribute set is kept, since 4 & 2 is 0; the one-argument constructor
        // passes 6, and 6 & 2 is 2, so the set becomes null.
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        // The lambda reads itemClickListener on every click instead of capturing it, so
        // setItemClickListener can swap handlers after construction without rebuilding the
        // adapter.
        this.adapter = new SearchHistoryAdapter(key -> {
            this.itemClickListener.invoke((SearchAutocompleteKey) key);
            return Unit.INSTANCE;
        });
        setAdapter(this.adapter);
        // By default a picked suggestion is ignored.
        this.itemClickListener = key -> Unit.INSTANCE;
    }

    public AutocompleteLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public AutocompleteLayout(Context context) {
        this(context, null, 6);
    }
    public ItemClickCallback itemClickListener;
    public Function0 rightFocusTargetProvider;
    public static final int DEFAULT_VALUE = 0;


    public final ItemClickCallback getItemClickListener() {
        return this.itemClickListener;
    }

    public final void setItemClickListener(ItemClickCallback itemClickCallback) {
        this.itemClickListener = itemClickCallback;
    }

    public final Function0 getRightFocusTargetProvider() {
        return this.rightFocusTargetProvider;
    }

    public final void setRightFocusTargetProvider(Function0 callback) {
        this.rightFocusTargetProvider = callback;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final View focusSearch(View view, int i) {
        // 66 is View.FOCUS_RIGHT
        if (i == 66 && findContainingItemView(view) != null) {
            Function0 provider = this.rightFocusTargetProvider;
            View invoke;
            if (provider != null) {
                invoke = (View) provider.invoke();
            } else {
                invoke = null;
            }
            // The provider's view is used only if it exists, is shown and is focusable; otherwise
            // the current view is returned, so focus stays on the item rather than leaving the
            // list.
            if (invoke != null && invoke.isShown() && invoke.isFocusable()) {
                return invoke;
            }
            return view;
        }
        return super.focusSearch(view, i);
    }

    public final void setItems(List<SearchAutocomplete> list) {
        Trace.beginSection(TraceSection.AUTO_COMPLETE_LAYOUT_SET_ITEMS.getSectionName());
        try {
            // The shared code's suggestions are the list's own keys: the same query and source.
            ArrayList<SearchAutocompleteKey> keys = new ArrayList<>(list.size());
            for (SearchAutocomplete item : list) {
                // valueOf maps the type by constant name and throws IllegalArgumentException if
                // SuggestionSource has no constant of that name; every item is converted, even
                // those past the fourth.
                keys.add(new SearchAutocompleteKey(item.getQuery(), SuggestionSource.valueOf(item.getType().name())));
            }
            // A list of six suggestions submits keys 0 to 3, and a list of four or fewer is
            // submitted whole.
            this.adapter.submitList(CollectionsKt.take(keys, 4), null);
        } finally {
            Trace.endSection();
        }
    }
}
