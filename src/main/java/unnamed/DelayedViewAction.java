/*
 * Runs one of two view actions later as a Runnable, chosen by the type byte. Type 0 walks a
 * sequence starting from the view, takes the first item matching previewView.x as a RecyclerView,
 * and passes it with the view to pkf.t; any other type shows the soft keyboard for the view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

public final class DelayedViewAction implements Runnable {
    public final byte type;
    public final View view;

    public DelayedViewAction(View v, byte type) {
        this.type = type;
        this.view = v;
    }

    @Override
    public final void run() {
        byte type = this.type;
        View view = this.view;
        switch (type) {
            case 0:
                ltb nextFunction = new ltb((byte) 17);
                EventSequence views = Sequences.N0(nextFunction, view);
                previewView predicate = previewView.x;
                RecyclerView recyclerView = (RecyclerView) Sequences.K0(new kx4(views, true, predicate));
                // No match leaves nothing to do.
                if (recyclerView != null) {
                    pkf.t(recyclerView, view, 1, true);
                    return;
                }
                return;
            default:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }
}
