/*
 * Supplies a list on demand, behaving according to the constructor used: the two-argument form
 * sets variant 0, which maps each element through TvUiHelpers.unwrapSource into a new list and
 * drops null results, and the one-argument form sets variant 1, which returns the stored list
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MappedListSupplier implements NoArgAction {
    public final byte variant;
    public final List list;

    /**
     * The SourceMarker argument is not stored.
     */
    public MappedListSupplier(List list, SourceMarker sourceMarker) {
        this.variant = 0;
        this.list = list;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Iterable<SourceWrapper> iterable = (Iterable) this.list;
                ArrayList arrayList = new ArrayList();
                for (SourceWrapper sourceWrapper : iterable) {
                    // A null element throws here, and an element that is not a SimpleType2 fails
                    // at the cast.
                    sourceWrapper.getClass();
                    SimpleType2 unwrapSource = TvUiHelpers.unwrapSource((SimpleType2) sourceWrapper);
                    if (unwrapSource != null) {
                        arrayList.add(unwrapSource);
                    }
                }
                // A new list is built on each invoke, so callers do not share one result.
                return arrayList;
            default:
                return this.list;
        }
    }

    public MappedListSupplier(List list) {
        this.variant = 1;
        this.list = list;
    }
}
