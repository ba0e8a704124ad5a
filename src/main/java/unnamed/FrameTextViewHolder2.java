/*
 * View holder that looks up a FrameLayout and a TextView by resource id inside the given item view
 * and keeps both for later binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FrameTextViewHolder2 extends i1b {
    public final FrameLayout frameLayout;
    public final TextView textView;

    public FrameTextViewHolder2(View view) {
        super(view);
        View child = view.findViewById(2131427575);
        // Throws at construction if the id is absent from the layout, instead of storing a null
        // view.
        Intrinsics.checkNotNull(child, "null cannot be cast to non-null type android.widget.FrameLayout");
        this.frameLayout = (FrameLayout)child;
        child = view.findViewById(2131427577);
        Intrinsics.checkNotNull(child, "null cannot be cast to non-null type android.widget.TextView");
        this.textView = (TextView)child;
    }
}
