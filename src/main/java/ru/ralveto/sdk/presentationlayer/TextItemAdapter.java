/*
 * Shows a list of strings in a RecyclerView, one row per item inflated from
 * captcha_text_item_view. onCreateViewHolder always builds a TextItemViewHolder, which
 * onBindViewHolder relies on when it casts the holder. A click on a row passes that row's string
 * to the listener.
 */
package ru.ralveto.sdk.presentationlayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ItemHolder;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;

public final class TextItemAdapter extends RecyclerView.Adapter<ItemHolder> {

    public final Function1 listener;

    /**
     * The caller's list is kept by reference, so changes to it must be followed by the usual
     * RecyclerView notify calls to update the rows.
     */
    public TextItemAdapter(ArrayList items, Function1 listener) {
        super();
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TextItemViewHolder; the item
        // is cast to String, so a non-String element throws ClassCastException here.
        TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
        Object obj = this.items.get(position);
        String text = (String) obj;
        textItemViewHolder.textView.setText(text);
        // The click listener is set again on each bind, so a recycled row reports the text it
        // shows now, not the text it was first bound to.
        textItemViewHolder.itemView.setOnClickListener(view -> this.listener.invoke(text));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, since every row uses the same layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.captcha_text_item_view, viewGroup, false);
        return new TextItemViewHolder(Objects.requireNonNull(inflate));
    }

    public final ArrayList items;
}
