/*
 * SurfaceFrameRateController tracks frame timing for a Surface and, on API 30 and above, passes a
 * frame-rate hint to Surface.setFrameRate. updateFrameRate picks a rate, either from the
 * estimator's current tracker or from frameRateHint. It ignores small changes, stores the chosen
 * rate in appliedRate and calls applyFrameRate. That method scales the rate by playbackSpeed when
 * matchFrameRate is set. clearFrameRate sets the rate back to 0. No call reaches the Surface while
 * surface is null, is invalid, or while compatibility is Integer.MIN_VALUE.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public final class SurfaceFrameRateController {
	public final Context appContext;
	public final FrameEstimator estimator;
	public long frameCount;
	public long droppedFrames;
	public long lastVsyncTime;
	public long lastSyncTime;
	public long firstFrameTime;
	public long lastRenderTime;
	public long lastDisplayTime;
	public float frameRateHint;
	public float currentFrameRate;
	public float playbackSpeed;
	public long lastFrameTime;
	public long lastChangeTime;
	public boolean matchFrameRate;
	public float appliedRate;
	public int compatibility;
	public Surface surface;
	public DisplayFrameTimer frameTimer;

	public SurfaceFrameRateController(Context appContext) {
		this.appContext = appContext;
		FrameEstimator frameEstimator = new FrameEstimator();
		frameEstimator.current = new FrameIntervalTracker();
		frameEstimator.candidate = new FrameIntervalTracker();
		frameEstimator.lastFrameTimeNs = -9223372036854775807L;
		this.estimator = frameEstimator;
		// -1 means an unknown rate here and in appliedRate; applyFrameRate sends 0 for it.
		this.frameRateHint = -1.0F;
		this.playbackSpeed = 1.0F;
		this.compatibility = 0;
	}

	public final void clearFrameRate() {
		Surface surface;
		// The check on currentFrameRate skips a repeat call once the rate is already 0.
		if (Build.VERSION.SDK_INT >= 30 && (surface = this.surface) != null && this.compatibility != Integer.MIN_VALUE && this.currentFrameRate != 0.0F && surface.isValid()) {
			this.currentFrameRate = 0.0F;
			Surface surface2 = this.surface;
			try {
				// currentFrameRate is set to 0 before the call, so it stays 0 even when
				// setFrameRate fails and only the error is logged.
				surface2.setFrameRate(0.0F, 0);
			} catch (IllegalStateException e) {
				AttributeUtils.logError("Failed to call Surface.setFrameRate", e);
			}
		}
	}

	public final void resetCounters() {
		this.frameCount = 0L;
		this.lastVsyncTime = -1L;
		this.lastDisplayTime = -1L;
		this.lastFrameTime = 0L;
		this.lastChangeTime = 0L;
	}

	public final void updateFrameRate() {
		if (Build.VERSION.SDK_INT >= 30 && this.surface != null) {
			FrameEstimator frameEstimator = this.estimator;
			float frameRate;
			if (((FrameIntervalTracker) frameEstimator.current).isJanky()) {
				if (((FrameIntervalTracker) frameEstimator.current).isJanky()) {
					FrameIntervalTracker tracker = (FrameIntervalTracker) frameEstimator.current;
					long stableCount = tracker.stableCount;
					// The rate is 1e9 over the mean interval in nanoseconds. For example, an
					// intervalSum of 1,000,000,000 over 60 frames gives a mean of 16,666,666 ns
					// and about 60.0 fps.
					frameRate = (float) (1e9 / (stableCount != 0L ? tracker.intervalSum / stableCount : 0L));
				} else {
					frameRate = -1.0F;
				}
			} else {
				frameRate = this.frameRateHint;
			}
			float applied = this.appliedRate;
			if (frameRate != applied) {
				// When both rates are known, a change is applied only if it reaches the threshold:
				// 0.1 once intervalSum reaches 5e9 ns, 1.0 before that. For example, going from 60
				// to 59.5 is ignored at 1.0 but applied at 0.1.
				if (frameRate != -1.0F && applied != -1.0F) {
					// After five seconds of stable frames, react to smaller rate changes.
					float threshold = ((FrameIntervalTracker) frameEstimator.current).isJanky()
							&& (((FrameIntervalTracker) frameEstimator.current).isJanky()
									? ((FrameIntervalTracker) frameEstimator.current).intervalSum
									: -9223372036854775807L) >= 5000000000L ? 0.1F : 1.0F;
					if (!(Math.abs(frameRate - this.appliedRate) >= threshold)) {
						return;
					}
				} else if (frameRate == -1.0F && frameEstimator.sampleCount < 30) {
					return;
				}
				this.appliedRate = frameRate;
				// Without force, applyFrameRate calls the Surface only if the scaled rate differs
				// from currentFrameRate.
				applyFrameRate(false);
			}
		}
	}

	public final void applyFrameRate(boolean force) {
		if (Build.VERSION.SDK_INT >= 30) {
			Surface surface = this.surface;
			if (surface != null && this.compatibility != Integer.MIN_VALUE && surface.isValid()) {
				float f = 0.0F;
				if (this.matchFrameRate) {
					float f2 = this.appliedRate;
					if (f2 != -1.0F) {
						// For example, an applied rate of 30 at playback speed 2 sends 60.
						f = f2 * this.playbackSpeed;
					}
				}
				if (force || this.currentFrameRate != f) {
					this.currentFrameRate = f;
					Surface surface2 = this.surface;
					// Surface compatibility 0 is FRAME_RATE_COMPATIBILITY_DEFAULT, used when
					// clearing; 1 is FRAME_RATE_COMPATIBILITY_FIXED_SOURCE, used for any real
					// rate.
					int i = f == 0.0F ? 0 : 1;
					try {
						surface2.setFrameRate(f, i);
					} catch (IllegalStateException e) {
						AttributeUtils.logError("Failed to call Surface.setFrameRate", e);
					}
				}
			}
		}
	}
}
