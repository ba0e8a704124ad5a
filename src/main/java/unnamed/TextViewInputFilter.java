/*
 * Input filter that defers to a shared InputFilterManager. Depending on the manager's mode, it
 * passes text through, has the manager rewrite the inserted text, or registers a per-view
 * processor while leaving the text unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextViewInputFilter implements InputFilter {
    public InputFilterProcessor processor;
    public final TextView textView;

    public TextViewInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        InputFilterManager manager;
        if (this.textView.isInEditMode()) {
            return source;
        }
        int mode = InputFilterManager.getInstance().getMode();
        // Modes 0 and 3 fall through to registration below, mode 1 filters now, and any other mode
        // returns source untouched.
        if (!(mode == 0 || mode == 3)) {
            if (mode == 1) {
                // When the view's own text is set into an empty buffer at offset 0, it is passed
                // through unchanged.
                if (((source == this.textView.getText() && dend == 0) && dstart == 0) && dest.length() == 0) {
                    return source;
                }
                if (source == null) {
                    return source;
                }
                // Only the start..end slice is handed to the manager, so the result replaces
                // exactly the inserted range.
                if (!(start == 0 && end == source.length())) {
                    source = source.subSequence(start, end);
                }
                return InputFilterManager.getInstance().filterSequence(0, source.length(), 0, source);
            }
            return source;
        }
        manager = InputFilterManager.getInstance();
        InputFilterProcessor processor2 = this.processor;
        // The processor is created once per filter and registered again on each call in modes 0
        // and 3.
        if (processor2 == null) {
            processor2 = new InputFilterProcessor(this.textView, this);
            this.processor = processor2;
        }
        manager.register(processor2);
        return source;
    }
}
