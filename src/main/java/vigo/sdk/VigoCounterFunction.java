/*
 * Counts one event into a bucket set: each apply finds or creates the counter stored under the key
 * built from tag, first and second, then adds one to its count and amount to its total.
 */
package vigo.sdk;

import java.util.HashMap;

public final class VigoCounterFunction implements ShortsFeedViewModel.Mapper {
    public VigoCounterFunction(byte id, int total, byte[] tagName, byte[] tagValue){
        this.tag = id;
        this.first = tagName;
        this.second = tagValue;
        this.amount = total;
    }
    /**
     * A null input returns null. Otherwise the same set is returned. Example: a counter at count 3
     * and total 40, with amount 5, becomes count 4 and total 45.
     */
    @Override
    public final Object apply(Object s){
        VigoBucketSet set = (VigoBucketSet) s;
        if (set == null){
            return null;
        }
        VigoCacheKey key = new VigoCacheKey(tag, first, second);
        HashMap<VigoCacheKey, VigoCounter> counterMap = set.counters;
        VigoCounter counter = null;
        if (counterMap.containsKey(key)){
            counter = counterMap.get(key);
        }
        else {
            counter = VigoCounter.pool.obtain();
            counter.busy.set(false);
            counterMap.put(key, counter);
        }
        counter.count++;
        counter.total += this.amount;
        return set;
    }

    public final byte[] first;
    public final byte[] second;
    public final byte tag;
    public final int amount;
}
