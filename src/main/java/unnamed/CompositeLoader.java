/*
 * Combines several sequenceable loaders, each paired with a list of track types, into one loader.
 * Loading state and next-load position are aggregated across the children, continueLoading
 * repeatedly drives the children that are furthest behind until none make progress, and the
 * buffered position prefers children carrying track types 1, 2 or 4. lastBufferedPositionUs is the
 * only state that changes after construction; getBufferedPositionUs writes it and reads it back as
 * a fallback.
 */
package unnamed;

import java.util.List;

public final class CompositeLoader implements SequenceableLoader {
    /**
     * Built once in the constructor and never replaced; order matches the constructor's loader
     * list.
     */
    public final CommandButtonList loaders;
    /**
     * Holds the last minimum taken from children with track types 1, 2 or 4; the value
     * Long.MIN_VALUE + 1 means none has been seen yet.
     */
    public long lastBufferedPositionUs;

    /**
     * Pairs the i-th loader with the i-th track-type list, so the two lists must line up index by
     * index; their sizes are compared first.
     */
    public CompositeLoader(List loaderList, List trackTypesList) {
        VarargsArrayBuilder builder = AbstractImmutableList.builder();
        int count = loaderList.size();
        int otherCount = trackTypesList.size();
        PlayerUtilsKt.checkState(count == otherCount);
        for (int i = 0; i < loaderList.size(); i++) {
            builder.add(new LoaderWithTrackTypes((SequenceableLoader)loaderList.get(i), (List)trackTypesList.get(i)));
        }
        this.loaders = builder.build();
        // no buffered position recorded yet
        this.lastBufferedPositionUs = -9223372036854775807L;
    }

    @Override // unnamed.SequenceableLoader
    public final boolean isLoading() {
        int i = 0;
        while (true) {
            CommandButtonList loaders = this.loaders;
            if (i >= loaders.size) {
                return false;
            }
            if (((LoaderWithTrackTypes)loaders.get(i)).loader.isLoading()) {
                return true;
            }
            i++;
        }
    }

    @Override // unnamed.SequenceableLoader
    public final long getNextLoadPositionUs() {
        int i = 0;
        long minPosition = Long.MAX_VALUE;
        while (true) {
            CommandButtonList loaders = this.loaders;
            if (i >= loaders.size) {
                break;
            }
            long position = ((LoaderWithTrackTypes)loaders.get(i)).loader.getNextLoadPositionUs();
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position);
            }
            i++;
        }
        // Long.MAX_VALUE still here means no child contributed a position.
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minPosition;
    }

    @Override // unnamed.SequenceableLoader
    public final boolean continueLoading(SeekParameters seekParameters) {
        boolean result = false;
        boolean progress;
        do {
            // Recomputed each round because the previous round's loading moves children forward.
            long nextLoad = getNextLoadPositionUs();
            if (nextLoad == Long.MIN_VALUE) {
                return result;
            }
            int i = 0;
            progress = false;
            while (true) {
                CommandButtonList loaders = this.loaders;
                if (i >= loaders.size) {
                    break;
                }
                long loaderNext = ((LoaderWithTrackTypes)loaders.get(i)).loader.getNextLoadPositionUs();
                // A child with no position (Long.MIN_VALUE) never counts as in range.
                int inRange = loaderNext != Long.MIN_VALUE && loaderNext <= seekParameters.positionUs ? 1 : 0;
                if (loaderNext == nextLoad || inRange != 0) {
                    progress |= ((LoaderWithTrackTypes)loaders.get(i)).loader.continueLoading(seekParameters);
                }
                i++;
            }
            result |= progress;
        } while (progress);
        return result;
    }

    @Override // unnamed.SequenceableLoader
    public final long getBufferedPositionUs() {
        int i = 0;
        long minTrackTimeUs = Long.MAX_VALUE;
        long minAnyUs = Long.MAX_VALUE;
        while (true) {
            CommandButtonList loaders = this.loaders;
            if (i >= loaders.size) {
                break;
            }
            LoaderWithTrackTypes entry = (LoaderWithTrackTypes)loaders.get(i);
            long bufferedUs = entry.loader.getBufferedPositionUs();
            AbstractImmutableList trackTypes = entry.trackTypes;
            if ((trackTypes.contains(1) || trackTypes.contains(2) || trackTypes.contains(4)) && bufferedUs != Long.MIN_VALUE) {
                minTrackTimeUs = Math.min(minTrackTimeUs, bufferedUs);
            }
            if (bufferedUs != Long.MIN_VALUE) {
                minAnyUs = Math.min(minAnyUs, bufferedUs);
            }
            i++;
        }
        if (minTrackTimeUs != Long.MAX_VALUE) {
            this.lastBufferedPositionUs = minTrackTimeUs;
            return minTrackTimeUs;
        }
        if (minAnyUs != Long.MAX_VALUE) {
            long last = this.lastBufferedPositionUs;
            if (last != -9223372036854775807L) {
                return last;
            }
            return minAnyUs;
        }
        return Long.MIN_VALUE;
    }

    @Override // unnamed.SequenceableLoader
    public final void reevaluateBuffer(long positionUs) {
        int i = 0;
        while (true) {
            CommandButtonList loaders = this.loaders;
            if (i >= loaders.size) {
                return;
            }
            ((LoaderWithTrackTypes)loaders.get(i)).reevaluateBuffer(positionUs);
            i++;
        }
    }
}
