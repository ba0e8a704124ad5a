/*
 * Bridges sensor samples to a single callback supplied by the caller. onResult installs the
 * callback and starts a SensorFeed at the given rate, each sample is forwarded through
 * dispatchReading, and onReset detaches the feed and clears the callback. Start and stop are
 * serialized on this object, and a non-null callback marks the listener as running.
 */
package com.misavel.prevention;

import android.hardware.SensorManager;

import unnamed.OneArgFunction;

public final class BiometricSensorListener implements SensorFeed.Listener, ResultListener {

    public volatile OneArgFunction callback;

    public SensorFeed sensorReader;

    public final SensorManager sensorManager;

    public BiometricSensorListener(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onSample(SensorData sample) {
        dispatchReading(sample);
    }

    public final void dispatchReading(SensorData sample) {
        // Copied to a local so that an onReset clearing the volatile field cannot cause a null
        // call between the check and the invoke.
        OneArgFunction callback = this.callback;
        if (callback != null) {
            callback.invoke(sample);
        }
    }

    @Override
    public void onResult(int sampleRate, OneArgFunction callback) {
        synchronized (this) {
            // A second start while already running is logged and rejected, and the new callback is
            // dropped.
            if (this.callback == null) {
                this.callback = callback;
                startSensor(sampleRate);
                return;
            }
            LogUtils.logWarning(this, "startAggregating is already running", null, null, 6, null);
        }
    }

    public final void startSensor(int sampleRate) {
        SensorFeed reader = new SensorFeed(sensorManager, sampleRate);
        reader.addListener(this);
        sensorReader = reader;
    }

    @Override
    public void onReset() {
        synchronized (this) {
            if (callback == null) {
                return; // процесс не запускался
            }

            callback = null;

            SensorFeed reader = sensorReader;
            if (reader != null) {
                reader.removeListener(this);
            }
            sensorReader = null;

            LogUtils.logError(this, "biometrics remove sensor", null, null, 6, null);
        }
    }
}
