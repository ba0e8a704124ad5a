/*
 * Displays a channel description with a read-all button and reaches its child views through a view
 * binding. In edit mode the binding is created immediately and returned as a fixed value;
 * otherwise a lazy delegate creates it on first access. setReadAllButton waits for the description
 * text to be laid out before running its action, and it wires the button's click handler.
 */
package ru.renritec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AbstractNullBase;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import ru.renritec.app.databinding.CellChannelDescriptionBinding;
import unnamed.ClickActions;
import unnamed.ReadAllLayoutAction;
import androidx.core.view.ViewKt;

public final class ChannelDescriptionView
extends ConstraintLayout {
    public final ReadOnlyProperty bindingDelegate;
    /**
     * Property descriptor passed to the delegate as the key for the binding property.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(ChannelDescriptionView.class, "binding",
            "getBinding()Lru/renritec/app/databinding/CellChannelDescriptionBinding;", 0)};
    private final CellChannelDescriptionBinding getBinding() {
        return (CellChannelDescriptionBinding)this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setChannelDescription(String string) {
        this.getBinding().ccdDescription.setText(string);
    }

    public final void setData(AbstractNullBase abstractNullBase) {
        throw null;
    }

    private final void setReadAllButton(AbstractNullBase abstractNullBase) {
        TextView textView = this.getBinding().ccdDescription;
        // doOnLayout defers the action until the text view has been laid out, when its size and
        // lines are known.
        ViewKt.doOnLayout(textView, new ReadAllLayoutAction(textView, textView, this, (byte) 0));
        this.getBinding().ccdReadAllBtn.setOnClickListener(new ClickActions(this, (byte) 0));
    }

    public ChannelDescriptionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    /**
     * The two-argument constructor passes 4 and keeps the attribute set; the one-argument
     * constructor passes 6, whose bit 2 drops it.
     */
    public ChannelDescriptionView(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        ReadOnlyProperty delegate;
        if (this.isInEditMode()) {
            CellChannelDescriptionBinding binding = CellChannelDescriptionBinding.bind(this);
            delegate = (thisRef, property) -> binding;
        } else {
            delegate = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<ChannelDescriptionView, CellChannelDescriptionBinding>(viewGroup -> CellChannelDescriptionBinding.bind(viewGroup));
        }
        this.bindingDelegate = delegate;
    }

    public ChannelDescriptionView(Context context) {
        this(context, null, 6);
    }

    /**
     * Static accessor that exposes the private binding to callers outside this class.
     */
    public static final CellChannelDescriptionBinding bindingOf(ChannelDescriptionView channelDescriptionView) {
        return channelDescriptionView.getBinding();
    }
}
