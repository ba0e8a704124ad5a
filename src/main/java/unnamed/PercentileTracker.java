/*
 * Keeps a sliding window of weighted float samples whose total weight is capped at 2000, and
 * reports a weighted middle value. One list holds the samples and is re-sorted only when needed:
 * ASCENDING_INDEX_COMPARATOR before adding, so trimming works from the list front, and
 * DESCENDING_VALUE_COMPARATOR before querying. Up to five removed Sample objects are kept for
 * reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    public static final BranchComparator ASCENDING_INDEX_COMPARATOR = new BranchComparator((byte) 8);
    public static final BranchComparator DESCENDING_VALUE_COMPARATOR = new BranchComparator((byte) 9);
    private static final int MAX_WEIGHT = 2000;
    public final Sample[] recycledSamples = new Sample[5];
    public final ArrayList<Sample> samples = new ArrayList<>();
    /**
     * -1 means not yet sorted, 1 means sorted for adding, 0 means sorted for querying; each method
     * sorts only when the other one ran last.
     */
    public int currentSortOrder = -1;
    public int recycledSampleCount = 0;
    public int totalWeight = 0;
    public int nextSampleIndex = 0;

    public final void addSample(float value, int weight) {
        ArrayList<Sample> arrayList = this.samples;
        if (this.currentSortOrder != 1) {
            Collections.sort(arrayList, ASCENDING_INDEX_COMPARATOR);
            this.currentSortOrder = 1;
        }
        // Reuses the most recently recycled Sample when the pool is not empty.
        Sample newSample = this.recycledSampleCount > 0 ? this.recycledSamples[--this.recycledSampleCount] : new Sample();
        // Increases by one on every add and is never reset, so it records arrival order.
        newSample.index = this.nextSampleIndex++;
        newSample.weight = weight;
        newSample.value = value;
        arrayList.add(newSample);
        this.totalWeight += weight;
        // Drop weight from the oldest samples until the total fits the limit.
        while (true) {
            int i = this.totalWeight;
            if (i <= 2000) {
                return;
            }
            // The excess over the cap. If the front sample weighs no more than the excess, it is
            // removed; otherwise its weight shrinks by the excess. For example, a total of 2100
            // with a front weight of 60 removes that sample (leaving 2040), then cuts 40 from the
            // next front sample.
            int i2 = i - MAX_WEIGHT;
            Sample sample = arrayList.get(0);
            int i3 = sample.weight;
            if (i3 <= i2) {
                this.totalWeight -= i3;
                arrayList.remove(0);
                int i4 = this.recycledSampleCount;
                // The pool holds at most five samples; further removed samples are dropped.
                if (i4 < 5) {
                    this.recycledSampleCount = i4 + 1;
                    this.recycledSamples[i4] = sample;
                }
            } else {
                sample.weight = i3 - i2;
                this.totalWeight -= i2;
            }
        }
    }

    public final float percentile() {
        ArrayList<Sample> arrayList = this.samples;
        if (this.currentSortOrder != 0) {
            Collections.sort(arrayList, DESCENDING_VALUE_COMPARATOR);
            this.currentSortOrder = 0;
        }
        // The target is half the total weight. With sorted weights 3, 5 and 2 (total 10), the
        // running sum reaches 8 ≥ 5 at the second sample, so that sample's value is returned.
        float f = 0.5f * this.totalWeight;
        int i = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            Sample sample = arrayList.get(i2);
            i += sample.weight;
            if (i >= f) {
                return sample.value;
            }
        }
        // An empty list gives NaN; otherwise the value of the last sample in sorted order is
        // returned.
        return arrayList.isEmpty() ? Float.NaN : ((Sample) ListUtils.getFromEnd(arrayList, 1)).value;
    }
}
