/*
 * Merges a fixed metric block into the metrics of each bucket set it is applied to, seals them and
 * returns the same set.
 */
package vigo.sdk;

import android.content.Context;

public final class VigoFirstAppendFunction implements ShortsFeedViewModel.Mapper {
    public VigoFirstAppendFunction(VigoMetricBlock block){
        this.metrics = block;
    }
    /**
     * A null set returns null; a set whose metrics are null is returned unchanged.
     */
    @Override
    public final Object apply(Object s){
        VigoBucketSet set = (VigoBucketSet) s;
        String.valueOf(set);
        Context context = VigoGlobals.context;

        if (set == null){
            return null;
        }
        VigoMetricBlock firstBlock = this.metrics;
        if (set.metrics != null){
            set.metrics.merge(firstBlock);
            set.metrics.seal();
        }
        return set;
    }

    public final VigoMetricBlock metrics;
}
