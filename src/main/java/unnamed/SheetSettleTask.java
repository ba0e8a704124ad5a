/*
 * Runnable that hands its stored state to a side-sheet behavior when it runs, provided the
 * behavior still holds a live view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SheetSettleTask implements Runnable {
    public final SideSheetBehavior behavior;
    public final byte state;

    public SheetSettleTask(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = (byte) state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        Reference reference = sideSheetBehavior.p;
        // A missing reference or one whose view has been cleared leaves view null, and the task
        // then does nothing.
        if (reference != null) {
            view = (View) reference.get();
        } else {
            view = null;
        }
        if (view != null) {
            sideSheetBehavior.z(view, this.state, false);
        }
    }
}
