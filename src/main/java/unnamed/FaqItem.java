package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * One FAQ entry of the footer links dialog: the header that takes focus, the answer it reveals,
 * and the item's index (1 to 8) for the header focus listener.
 */
public final class FaqItem {
    public final View header;
    public final TextView answer;
    public final byte index;

    public FaqItem(View header, TextView answer, int index) {
        this.header = header;
        this.answer = answer;
        this.index = (byte) index;
    }
}
