/*
 * Holds parallel per-sample arrays for a track and answers floor and ceiling lookups by key. When
 * sorted is true the searches delegate to ArraySearch on keys directly. Otherwise they
 * binary-search through order, whose entries index keys in ascending key order. Both searches
 * return an index into keys, or -1 when none fits.
 */
package unnamed;

public final class SampleIndex
{

    public final TrackFormat format;
    public final long duration;
    public final int count;
    public final boolean sorted;
    public final long keys[];
    public final long times[];
    public final int flags[];
    public final int type;
    public final int order[];
    public final int offsets[];

    public SampleIndex(TrackFormat format, long times[], int flags[], int type, long keys[], int offsets[], int order[], boolean sorted, 
            long duration, int count)
    {
        // flags, times and offsets must match keys in length. order is not checked here.
        Checks.checkArgument(flags.length == keys.length);
        Checks.checkArgument(times.length == keys.length);
        Checks.checkArgument(offsets.length == keys.length);
        this.format = format;
        this.times = times;
        this.flags = flags;
        this.type = type;
        this.keys = keys;
        this.offsets = offsets;
        this.order = order;
        this.sorted = sorted;
        this.duration = duration;
        this.count = count;
        if(offsets.length > 0)
        {
            // Flag the final entry
            int last = offsets.length - 1;
            // Sets bit 0x20000000 on the last offset in place, which changes the caller's array.
            offsets[last] = offsets[last] | 0x20000000;
        }
    }

    public final int findFloorIndex(long value)
    {
        if(keys.length > 0)
        {
            boolean isSorted = sorted;
            int low = 0;
            if(isSorted)
                return ArraySearch.binarySearchFloor(keys, value, false);
            int high = order.length - 1;
            int found = -1;
            while(low <= high) 
            {
                // j is one below the midpoint, so j + 1 is the probe. On order-sorted keys
                // [10,20,20,30] with value 20, the probes are positions 1, 2 and 3, and found ends
                // at 2.
                int j = ((high - low) / 2 + low) - 1;
                if(keys[order[j + 1]] <= value)
                {
                    low = j + 2;
                    found = j + 1;
                } else
                {
                    high = j;
                }
            }
            if(found == -1)
                return -1;
            long foundKey = keys[order[found]];
            if(foundKey == value)
            {
                // An exact match walks back to the first equal key, giving position 1 in that
                // example. Value 25 keeps position 2 because 20 is not an exact match.
                for(; found > 0 && keys[order[found - 1]] == foundKey; found--) { }
            }
            return order[found];
        } else
        {
            return -1;
        }
    }

    public final int findCeilIndex(long value)
    {
        if(keys.length > 0)
        {
            if(sorted)
                return ArraySearch.binarySearchCeil(keys, value, true);
            int high = order.length - 1;
            int low = 0;
            int found = -1;
            while(low <= high) 
            {
                int j = ((high - low) / 2 + low) - 1;
                if(keys[order[j + 1]] >= value)
                {
                    high = j;
                    found = j + 1;
                } else
                {
                    low = j + 2;
                }
            }
            if(found == -1)
                return -1;
            long foundKey = keys[order[found]];
            if(foundKey == value)
            {
                // Mirrors the floor search: found is the first key >= value, and an exact match
                // walks forward to the last equal key. On [10,20,20,30], value 15 returns
                // order[1].
                while(found < order.length - 1 && keys[order[found + 1]] == foundKey) 
                    found++;
            }
            return order[found];
        } else
        {
            return -1;
        }
    }
}
