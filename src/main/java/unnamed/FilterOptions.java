/*
 * Mutable options builder that holds per-key maps, boolean flags and seven copied flags. build
 * wraps the current builder in a FilterOptionsParams, and the second constructor turns such params
 * back into an editable builder. The overridden fluent methods delegate to the superclass and
 * return this same instance, so chained calls keep working on it.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FilterOptions extends AbstractFilterBuilder {
    public final SparseArray sparseMaps;
    public final SparseBooleanArray sparseFlags;
    public final boolean copiedFlag1;
    public final boolean copiedFlag2;
    public final boolean copiedFlag3;
    public final boolean copiedFlag4;
    public final boolean copiedFlag5;
    public final boolean copiedFlag6;
    public final boolean copiedFlag7;

    @Override
    public final void addEntry(FilterEntry entry) {
        // Entries are keyed by entry.key, so adding a second entry with the same key replaces the
        // first.
        entries.put(entry.key, entry);
    }

    @Override
    public final TrackSelectionParams build() {
        return new FilterOptionsParams(this);
    }

    @Override
    public final AbstractFilterBuilder withSpec(FilterSpec spec) {
        super.withSpec(spec);
        return this;
    }

    @Override
    public final AbstractFilterBuilder reset() {
        super.reset();
        return this;
    }

    @Override
    public final AbstractFilterBuilder setRetries(int retries) {
        // Setting retries also resets limit to Integer.MAX_VALUE.
        limit = Integer.MAX_VALUE;
        this.retries = retries;
        return this;
    }

    @Override
    public final AbstractFilterBuilder addItem(FilterEntry entry) {
        super.addItem(entry);
        return this;
    }

    public final void replaceItems(Set newItems) {
        // The clear comes before the add, so no earlier item survives the replacement.
        items.clear();
        items.addAll(newItems);
    }

    public FilterOptions() {
        this.sparseMaps = new SparseArray();
        this.sparseFlags = new SparseBooleanArray();
        // A fresh builder starts with every copied flag true and with empty sparse containers.
        this.copiedFlag1 = true;
        this.copiedFlag2 = true;
        this.copiedFlag3 = true;
        this.copiedFlag4 = true;
        this.copiedFlag5 = true;
        this.copiedFlag6 = true;
        this.copiedFlag7 = true;
    }

    public FilterOptions(FilterOptionsParams filterOptionsParams) {
        super(0);
        // Superclass state is copied from the params first, and the fields below are then taken
        // from the same params.
        copyFrom(filterOptionsParams);
        this.copiedFlag1 = filterOptionsParams.copiedFlag1;
        this.copiedFlag2 = filterOptionsParams.copiedFlag2;
        this.copiedFlag3 = filterOptionsParams.copiedFlag3;
        this.copiedFlag4 = filterOptionsParams.copiedFlag4;
        this.copiedFlag5 = filterOptionsParams.copiedFlag5;
        this.copiedFlag6 = filterOptionsParams.copiedFlag6;
        this.copiedFlag7 = filterOptionsParams.copiedFlag7;
        SparseArray sparseArray = filterOptionsParams.sparseMaps;
        SparseArray sparseArray2 = new SparseArray();
        // Each inner map is copied into a new HashMap and the boolean array is cloned, so later
        // edits to this builder do not change the containers held by the params. The map values
        // themselves are still shared.
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray2.put(sparseArray.keyAt(i), new HashMap((Map) sparseArray.valueAt(i)));
        }
        this.sparseMaps = sparseArray2;
        this.sparseFlags = filterOptionsParams.sparseFlags.clone();
    }

}
