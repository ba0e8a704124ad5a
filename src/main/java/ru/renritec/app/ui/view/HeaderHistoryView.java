/*
 * Shows a history header cell. setData fills the title from the item's source, mirrors the item's
 * selection on the title, sets a click action on another child view and posts a ViewFocuser
 * runnable for that child. Focus requests are accepted only for vertical moves. The binding is
 * created immediately in edit mode and lazily otherwise.
 */
package ru.renritec.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.renritec.showcase.data.model.feed.RtFeedSource;

import unnamed.ActivityDelegate;
import unnamed.BindingDelegate;
import unnamed.BindingPropertyReference;
import unnamed.CellHeaderHistoryBinding;
import unnamed.ClassifierFunction;
import unnamed.ClickActions;
import unnamed.HistoryHeaderItem;
import unnamed.LazyBindingDelegate;
import unnamed.ReadyBindingDelegate;
import unnamed.ViewFocuser;

public final class HeaderHistoryView
extends ConstraintLayout {
    public final BindingDelegate bindingDelegate;
    public static final ActivityDelegate[] bindingProperties = {new BindingPropertyReference(HeaderHistoryView.class, "binding",
            "getBinding()Lru/renritec/app/databinding/CellHeaderHistoryBinding;", 0)};
    private final CellHeaderHistoryBinding getBinding() {
        return (CellHeaderHistoryBinding)this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    public final void setData(HistoryHeaderItem item) {
        CellHeaderHistoryBinding binding = this.getBinding();
        TextView textView = (TextView)this.findViewById(2131427679);
        RtFeedSource rtFeedSource = item.getSource();
        // A missing source leaves the title text null, which a TextView shows as empty.
        textView.setText(rtFeedSource != null ? rtFeedSource.getTitle() : null);
        textView.setSelected(item.isSelected());
        View view = this.findViewById(2131427678);
        view.setOnClickListener(new ClickActions(binding, (byte) 4));
        // A zero delay still defers the runnable to a later turn of the main-thread queue, after
        // the current work finishes.
        view.postDelayed(new ViewFocuser(view, (byte) 0), 0L);
    }

    public HeaderHistoryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 12);
    }

    /**
     * The convenience constructors pass 12, which keeps the attribute set, or 14, whose bit 2
     * drops it.
     */
    public HeaderHistoryView(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        BindingDelegate delegate;
        if (this.isInEditMode()) {
            CellHeaderHistoryBinding binding = CellHeaderHistoryBinding.bind(this);
            delegate = new ReadyBindingDelegate(binding, (byte) 18);
        } else {
            delegate = new LazyBindingDelegate(new ClassifierFunction((byte) 23), (byte) 10);
        }
        this.bindingDelegate = delegate;
    }

    public HeaderHistoryView(Context context) {
        this(context, null, 14);
    }

    // Only vertical focus moves (up 33, down 130) may focus this header
    @Override
    public final boolean requestFocus(int n, Rect rect) {
        switch (n) {
            case 33: 
            case 130: {
                return super.requestFocus(n, rect);
            }
        }
        // Returning false reports that focus was not taken; a plain requestFocus() still works
        // because it asks for FOCUS_DOWN, which is 130.
        return false;
    }
}
