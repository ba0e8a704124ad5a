/*
 * Turns a sample batch into three blocks appended to its sink in a fixed order: a fresh block
 * built from firstValues, one from secondValues, then the batch's extra block.
 */
package vigo.sdk;

import android.content.Context;

public final class VigoMergeFunction implements ShortsFeedViewModel.Mapper {

    public VigoMergeFunction(){}
    /**
     * Each new block has its size zeroed and is cleared before merging, so it holds only the
     * batch's values, and both are sealed before reaching the sink; a null batch returns null and
     * adds nothing.
     */
    @Override
    public final Object apply(Object s){
        VigoSampleBatch batch = (VigoSampleBatch) s;

        if (batch == null){
            return null;
        }
        VigoMetricBlock first = VigoMetricBlock.create();
        first.size = 0;
        first.clear();
        VigoMetricBlock second = VigoMetricBlock.create();
        second.size = 0;
        second.clear();

        first.merge(batch.firstValues);
        second.merge(batch.secondValues);
        first.seal();
        second.seal();
        batch.sink.add(first);
        batch.sink.add(second);
        batch.sink.add(batch.extra);
        String.valueOf(batch);
        Context context = VigoGlobals.context;
        return batch;
    }
}
