/*
 * View holder over an AppCompatTextView that forwards its min and max text size setters to the
 * static AppCompatTextView helpers e and d.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextSizeViewHolder extends ViewHolderBase {
    public final AppCompatTextView textView;

    public TextSizeViewHolder(AppCompatTextView appCompatTextView) {
        super(appCompatTextView);
        this.textView = appCompatTextView;
    }

    @Override
    public final void setMinTextSize(int i) {
        AppCompatTextView.e(this.textView, i);
    }

    @Override
    public final void setMaxTextSize(int i) {
        AppCompatTextView.d(this.textView, i);
    }
}
