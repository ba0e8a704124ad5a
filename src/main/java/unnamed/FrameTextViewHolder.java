/*
 * Holder that looks up its frame and text views by id once, at construction, so binding code reads
 * the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.renritec.app.R;

public final class FrameTextViewHolder extends ItemHolder {
    public FrameTextViewHolder(View view) {
        super(view);

        View view1 = view.findViewById(R.id.frame_view);
        // getClass() throws NullPointerException when a view is missing, so construction fails
        // early.
        view1.getClass();

        this.frameView = (FrameLayout) view1;
        final TextView textView1 = view.findViewById(R.id.text_view);
        textView1.getClass();

        this.textView = textView1;
    }

    public final FrameLayout frameView;

    public final TextView textView;
}
