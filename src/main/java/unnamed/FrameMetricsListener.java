/*
 * Feeds each frame's timings into histograms held by a DecodePathTracker. For every enabled bit in
 * the tracker's depth flags it reads one FrameMetrics value and counts it in the matching
 * SparseIntArray stored in the tracker's lock field; the window and the int argument are not used.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final DecodePathTracker collector;

	public FrameMetricsListener(DecodePathTracker decodePathTracker) {
		this.collector = decodePathTracker;
	}

	@Override
	public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
	    DecodePathTracker obj = this.collector;
	    // depth is read as a bit mask, bit value 2^n choosing array slot n: 1 picks slot 0, 2 slot
	    // 1, and so on up to 256 picking slot 8.
	    int flags = obj.depth;
	    // Each enabled flag bit records one frame metric into its own histogram.
	    if ((flags & 1) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[0], frameMetrics.getMetric(8));
		}

	    if ((flags & 2) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[1], frameMetrics.getMetric(1));
		}

	    if ((flags & 4) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[2], frameMetrics.getMetric(3));
		}

	    if ((flags & 8) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[3], frameMetrics.getMetric(4));
		}

	    if ((flags & 16) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[4], frameMetrics.getMetric(5));
		}

	    // Bit 64 is checked before bit 32; each check updates its own array, so the order does not
	    // change the counts.
	    if ((flags & 64) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[6], frameMetrics.getMetric(7));
		}

	    if ((flags & 32) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[5], frameMetrics.getMetric(6));
		}

	    if ((flags & 128) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[7], frameMetrics.getMetric(0));
		}

	    if ((flags & 256) != 0) {
	    	DecodePathTracker.incrementBucket(((SparseIntArray[])obj.lock)[8], frameMetrics.getMetric(2));
		}
	}
}
