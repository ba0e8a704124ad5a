/*
 * Each invoke captures the owner's root view hierarchy state into a fresh SparseArray and returns
 * it; saveHierarchyState keys the saved entries by view id.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedStateProvider extends LambdaBase implements NoArgAction {
    final TransitionHost owner;

    public SavedStateProvider(TransitionHost owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        this.owner.rootView.saveHierarchyState(sparseArray);
        return sparseArray;
    }
}
