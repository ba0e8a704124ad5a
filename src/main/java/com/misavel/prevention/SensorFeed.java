/*
 * Shares one accelerometer registration among any number of listeners. The first addListener
 * registers a platform SensorEventListener at the configured sampling delay, and removing the last
 * listener unregisters it. Each sensor event becomes SensorData holding the event time in
 * milliseconds, the wall-clock capture time and three axis values. Every current listener receives
 * it, in insertion order. Adding, removing and notifying are synchronized on the feed, so delivery
 * never overlaps a change to the set.
 */
package com.misavel.prevention;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SensorFeed {
	public interface Listener {
		void onSample(SensorData data);
	}

	public final SensorManager sensorManager;
	public final int samplingDelay;
	/**
	 * The current platform listener, or null when none is registered; unregisterSensor clears it.
	 */
	public SensorEventListener listener;
	/**
	 * LinkedHashSet keeps delivery in insertion order and ignores a second add of the same
	 * listener.
	 */
	public final Set listeners;

	public SensorFeed(SensorManager manager, int samplingDelay) {
		super();
		this.sensorManager = manager;
		this.samplingDelay = samplingDelay;
		this.listeners = new LinkedHashSet();
	}

	public final synchronized void addListener(Listener listener) {
		listener.getClass();
		// Without a SensorManager the listener is not stored at all and never receives samples.
		if (this.sensorManager == null) {
			return;
		}

		// The empty check must come before add, so only the step from zero to one listener
		// registers. If no default sensor exists, nothing registers, yet the listener is still
		// stored.
		if (this.listeners.isEmpty()) {
			this.registerSensor();
		}
		this.listeners.add(listener);
	}

	public final synchronized void removeListener(Listener listener) {
		listener.getClass();
		this.listeners.remove(listener);
		// An empty set always leads to unregisterSensor, which does nothing when no platform
		// listener is held.
		if (this.listeners.isEmpty()) {
			this.unregisterSensor();
		}
	}

	public final void unregisterSensor() {
		final SensorEventListener listener = this.listener;
		if (listener != null) {
			final SensorManager sensorManager = this.sensorManager;
			if (sensorManager != null) {
				sensorManager.unregisterListener(listener);
			}

			this.listener = null;
		}
	}

	public final void registerSensor() {
		final SensorManager sensorManager = this.sensorManager;
		if (sensorManager != null) {
			// accelerometer
			final int type = 1;
			final Sensor sensor = sensorManager.getDefaultSensor(type);
			if (sensor != null) {
				final SensorEventListener listener = new SensorEventListener() {

					@Override
					public void onAccuracyChanged(Sensor sensor, int accuracy) {
						sensor.getClass();
					}

					@Override
					public void onSensorChanged(SensorEvent event) {
						event.getClass();
						final long capturedAt = System.currentTimeMillis();
						final long eventNanos = event.timestamp;
						// SensorEvent.timestamp is in nanoseconds; dividing by 1000000 gives
						// milliseconds, for example 5000000000 ns becomes 5000 ms.
						long eventMillis = eventNanos / 1000000L;
						SensorFeed.forwardReading(SensorFeed.this, new SensorData(eventMillis, capturedAt, event.values[0], event.values[1], event.values[2]));
					}
				};

				this.listener = listener;
				this.sensorManager.registerListener(listener, sensor, this.samplingDelay);
			}
		}
	}

	/**
	 * onSample runs while the feed's lock is held and the set is being iterated, so adding or
	 * removing listeners from inside it would throw ConcurrentModificationException.
	 */
	public final synchronized void notifyListeners(final SensorData data) {
		final Set listeners = this.listeners;
		for (final Object obj : listeners) {
			final Listener listener = (Listener) obj;
			listener.onSample(data);
		}
	}

	/**
	 * Static entry that the anonymous sensor listener uses to reach notifyListeners on its feed.
	 */
	public static final void forwardReading(SensorFeed feed, SensorData data) {
		feed.notifyListeners(data);
	}
}
