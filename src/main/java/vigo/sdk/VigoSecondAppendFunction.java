/*
 * Merges a fixed metric block into the extra block of each sample batch it is applied to, seals it
 * and returns the same batch.
 */
package vigo.sdk;

import android.content.Context;

public final class VigoSecondAppendFunction implements ShortsFeedViewModel.Mapper {
    public VigoSecondAppendFunction(VigoMetricBlock block){
        this.metrics = block;
    }
    /**
     * A null batch returns null; a batch with a null extra block is returned unchanged.
     */
    @Override
    public final Object apply(Object o){
        VigoSampleBatch s = (VigoSampleBatch) o;
        String.valueOf(s);
        Context context = VigoGlobals.context;
        if (s == null){
            return null;
        }
        VigoMetricBlock secondBlock = this.metrics;
        if (s.extra != null){
            s.extra.merge(secondBlock);
            s.extra.seal();
        }
        return s;
    }

    public final VigoMetricBlock metrics;
}
