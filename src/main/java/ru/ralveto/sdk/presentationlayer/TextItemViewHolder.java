/*
 * Holds one list row and looks up its text_view once, so each bind can set the text without
 * another findViewById.
 */
package ru.ralveto.sdk.presentationlayer;

import android.view.View;
import android.widget.TextView;

import unnamed.ItemHolder;

public final class TextItemViewHolder extends ItemHolder {
    public final TextView textView;

    public TextItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.text_view);

        this.textView = (TextView) findViewById;
    }
}
