/*
 * Thin wrappers that call newer platform setters on a NestedScrollView and an EditorInfo.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class ViewCompatHelper2 {
    public static void setFrameVelocity(NestedScrollView nestedScrollView, float f) {
        try {
            nestedScrollView.setFrameContentVelocity(f);
        } catch (LinkageError unused) {
            // the platform method may be missing at runtime
        }
    }

    /**
     * Unlike setFrameVelocity, this method does not catch anything, so any LinkageError reaches
     * the caller.
     */
    public static void setStylusHandwritingEnabled(EditorInfo editorInfo, boolean z) {
        editorInfo.setStylusHandwritingEnabled(z);
    }
}
