/*
 * Applies a text size to one AppCompatTextView by passing both arguments unchanged to
 * AppCompatTextView.f.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewSizeSetter extends TextSizeViewHolder
{
    public final AppCompatTextView textView;

    public TextViewSizeSetter(final AppCompatTextView appCompatTextView) {
        super(appCompatTextView);
        this.textView = appCompatTextView;
    }

    @Override
    public final void applyTextSize(final int n, final float n2) {
        AppCompatTextView.f(this.textView, n, n2);
    }
}
