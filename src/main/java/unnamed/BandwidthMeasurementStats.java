/*
 * Holds download and upload measurement totals, lets one instance absorb another through link, and
 * turns the totals into a fixed binary record through getState. link adds the counters, bytes and
 * times, appends the other instance's speed sample lists to this one's, and keeps the larger peak
 * speed for each direction. getState writes the same fields in a fixed order, reducing each speed
 * list to one int and writing -1 when a list is empty. equals, hashCode and toString all cover
 * every one of the fourteen fields.
 */
package unnamed;

import java.util.List;

public final class BandwidthMeasurementStats implements Chainable {
    public int measurementDownloadCounter;
    public int measurementDownloadFailedCounter;
    /**
     * link appends into this list, and equals, hashCode and getState call methods on it, so it
     * must hold a non-null, modifiable list before any of them run.
     */
    public List measurementDownloadAvgSpeed;
    public List measurementDownloadMedianSpeed;
    public long measurementDownloadBytes;
    public int measurementDownloadTime;
    public int measurementDownloadPeakSpeed;
    public int measurementUploadCounter;
    public int measurementUploadFailedCounter;
    public long measurementUploadBytes;
    public int measurementUploadTime;
    public List measurementUploadAvgSpeed;
    public List measurementUploadMedianSpeed;
    public int measurementUploadPeakSpeed;

    @Override
    public final void link(Chainable chainable) {
        // Any argument that is not a BandwidthMeasurementStats, including null, is ignored and
        // leaves this instance unchanged.
        if (chainable instanceof BandwidthMeasurementStats) {
            BandwidthMeasurementStats bandwidthMeasurementStats = (BandwidthMeasurementStats) chainable;
            // Plain += is used, so an int counter or time wraps silently on overflow; only the
            // byte totals are long.
            this.measurementDownloadCounter += bandwidthMeasurementStats.measurementDownloadCounter;
            this.measurementDownloadFailedCounter += bandwidthMeasurementStats.measurementDownloadFailedCounter;
            this.measurementDownloadBytes += bandwidthMeasurementStats.measurementDownloadBytes;
            this.measurementDownloadTime += bandwidthMeasurementStats.measurementDownloadTime;
            // The other instance's samples are appended after this one's, in their existing order.
            this.measurementDownloadAvgSpeed.addAll(bandwidthMeasurementStats.measurementDownloadAvgSpeed);
            this.measurementDownloadMedianSpeed.addAll(bandwidthMeasurementStats.measurementDownloadMedianSpeed);
            // Peak is a maximum, not a sum: with this side at 800 and the other at 1200 the result
            // is 1200, and an equal or lower value leaves this side as it was.
            int i = this.measurementDownloadPeakSpeed;
            int i2 = bandwidthMeasurementStats.measurementDownloadPeakSpeed;
            if (i < i2) {
                this.measurementDownloadPeakSpeed = i2;
            }
            // The upload side follows the same rules as the download side: sums for counts, bytes
            // and time, appended samples, larger peak.
            this.measurementUploadCounter += bandwidthMeasurementStats.measurementUploadCounter;
            this.measurementUploadFailedCounter += bandwidthMeasurementStats.measurementUploadFailedCounter;
            this.measurementUploadBytes += bandwidthMeasurementStats.measurementUploadBytes;
            this.measurementUploadTime += bandwidthMeasurementStats.measurementUploadTime;
            this.measurementUploadAvgSpeed.addAll(bandwidthMeasurementStats.measurementUploadAvgSpeed);
            this.measurementUploadMedianSpeed.addAll(bandwidthMeasurementStats.measurementUploadMedianSpeed);
            int i3 = this.measurementUploadPeakSpeed;
            int i4 = bandwidthMeasurementStats.measurementUploadPeakSpeed;
            if (i3 < i4) {
                this.measurementUploadPeakSpeed = i4;
            }
        }
    }

    @Override
    public final String toString() {
        // Within each direction the byte and time counters are printed before the speed lists,
        // which differs from the field declaration order.
        StringBuilder sb = new StringBuilder("VigoBandwidthMeasurementStats(measurementDownloadCounter=");
        sb.append(this.measurementDownloadCounter);
        sb.append(", measurementDownloadFailedCounter=");
        sb.append(this.measurementDownloadFailedCounter);
        sb.append(", measurementDownloadBytes=");
        sb.append(this.measurementDownloadBytes);
        sb.append(", measurementDownloadTime=");
        sb.append(this.measurementDownloadTime);
        sb.append(", measurementDownloadAvgSpeed=");
        sb.append(this.measurementDownloadAvgSpeed);
        sb.append(", measurementDownloadMedianSpeed=");
        sb.append(this.measurementDownloadMedianSpeed);
        sb.append(", measurementDownloadPeakSpeed=");
        sb.append(this.measurementDownloadPeakSpeed);
        sb.append(", measurementUploadCounter=");
        sb.append(this.measurementUploadCounter);
        sb.append(", measurementUploadFailedCounter=");
        sb.append(this.measurementUploadFailedCounter);
        sb.append(", measurementUploadBytes=");
        sb.append(this.measurementUploadBytes);
        sb.append(", measurementUploadTime=");
        sb.append(this.measurementUploadTime);
        sb.append(", measurementUploadAvgSpeed=");
        sb.append(this.measurementUploadAvgSpeed);
        sb.append(", measurementUploadMedianSpeed=");
        sb.append(this.measurementUploadMedianSpeed);
        sb.append(", measurementUploadPeakSpeed=");
        // The last value and the closing parenthesis go to StringBuilders.build, whose result is
        // returned.
        return StringBuilders.build(sb, this.measurementUploadPeakSpeed, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BandwidthMeasurementStats)) {
            return false;
        }
        BandwidthMeasurementStats bandwidthMeasurementStats = (BandwidthMeasurementStats) obj;
        // The speed lists are compared with List.equals, so two instances holding the same samples
        // in a different order are not equal.
        return this.measurementDownloadCounter == bandwidthMeasurementStats.measurementDownloadCounter && this.measurementDownloadFailedCounter == bandwidthMeasurementStats.measurementDownloadFailedCounter && this.measurementDownloadBytes == bandwidthMeasurementStats.measurementDownloadBytes && this.measurementDownloadTime == bandwidthMeasurementStats.measurementDownloadTime && this.measurementDownloadAvgSpeed.equals(bandwidthMeasurementStats.measurementDownloadAvgSpeed) && this.measurementDownloadMedianSpeed.equals(bandwidthMeasurementStats.measurementDownloadMedianSpeed) && this.measurementDownloadPeakSpeed == bandwidthMeasurementStats.measurementDownloadPeakSpeed && this.measurementUploadCounter == bandwidthMeasurementStats.measurementUploadCounter && this.measurementUploadFailedCounter == bandwidthMeasurementStats.measurementUploadFailedCounter && this.measurementUploadBytes == bandwidthMeasurementStats.measurementUploadBytes && this.measurementUploadTime == bandwidthMeasurementStats.measurementUploadTime && this.measurementUploadAvgSpeed.equals(bandwidthMeasurementStats.measurementUploadAvgSpeed) && this.measurementUploadMedianSpeed.equals(bandwidthMeasurementStats.measurementUploadMedianSpeed) && this.measurementUploadPeakSpeed == bandwidthMeasurementStats.measurementUploadPeakSpeed;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fourteen fields as equals, starting from the download counter's hash
        // times 31, nesting each later field with multiplier 31, and finally adding the hash of
        // the upload peak speed.
        return Integer.hashCode(this.measurementUploadPeakSpeed) + CommonUtils2.hashWithList(CommonUtils2.hashWithList(StringBuildersKt.hashCombine(this.measurementUploadTime, HashUtils.hashWithLong(StringBuildersKt.hashCombine(this.measurementUploadFailedCounter, StringBuildersKt.hashCombine(this.measurementUploadCounter, StringBuildersKt.hashCombine(this.measurementDownloadPeakSpeed, CommonUtils2.hashWithList(CommonUtils2.hashWithList(StringBuildersKt.hashCombine(this.measurementDownloadTime, HashUtils.hashWithLong(StringBuildersKt.hashCombine(this.measurementDownloadFailedCounter, Integer.hashCode(this.measurementDownloadCounter) * 31, 31), 31, this.measurementDownloadBytes), 31), 31, this.measurementDownloadAvgSpeed), 31, this.measurementDownloadMedianSpeed), 31), 31), 31), 31, this.measurementUploadBytes), 31), 31, this.measurementUploadAvgSpeed), 31, this.measurementUploadMedianSpeed);
    }

    @Override
    public final ByteWriter getState() {
        // Record layout per direction is counter, failed counter, bytes as a long, time,
        // average-list value, median-list value, peak, with the download direction first; a reader
        // has to follow this exact order.
        ByteWriter obtain = ByteWriter.obtain();
        obtain.writeInt(this.measurementDownloadCounter);
        obtain.writeInt(this.measurementDownloadFailedCounter);
        obtain.writeLong(this.measurementDownloadBytes);
        obtain.writeInt(this.measurementDownloadTime);
        // An empty list has no value to give, so -1 is written instead; otherwise the result of
        // CollectionUtils.lastIndex on the list is narrowed to int.
        obtain.writeInt(!this.measurementDownloadAvgSpeed.isEmpty() ? (int) CollectionUtils.lastIndex((Iterable) this.measurementDownloadAvgSpeed) : -1);
        // The median list is reduced with RenritecUtils.medianOfInts, again with -1 for an empty
        // list.
        obtain.writeInt(!this.measurementDownloadMedianSpeed.isEmpty() ? RenritecUtils.medianOfInts(this.measurementDownloadMedianSpeed) : -1);
        obtain.writeInt(this.measurementDownloadPeakSpeed);
        obtain.writeInt(this.measurementUploadCounter);
        obtain.writeInt(this.measurementUploadFailedCounter);
        obtain.writeLong(this.measurementUploadBytes);
        obtain.writeInt(this.measurementUploadTime);
        // Upload lists use the same -1 rule for empty input.
        obtain.writeInt(!this.measurementUploadAvgSpeed.isEmpty() ? (int) CollectionUtils.lastIndex((Iterable) this.measurementUploadAvgSpeed) : -1);
        obtain.writeInt(!this.measurementUploadMedianSpeed.isEmpty() ? RenritecUtils.medianOfInts(this.measurementUploadMedianSpeed) : -1);
        obtain.writeInt(this.measurementUploadPeakSpeed);
        return obtain;
    }
}
