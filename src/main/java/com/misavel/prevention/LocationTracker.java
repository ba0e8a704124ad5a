/*
 * Receives location updates on a dedicated background thread that runs its own Looper and holds a
 * wake lock for its whole run. start stores the listener and stage listener, releases any thread
 * parked in waitUntilSignalled, and launches a LocationThread. That thread requests GPS and/or
 * network updates according to bit flags, then loops until stop quits its looper. Afterwards,
 * unless the stage listener reports done, it parks on the lock condition until the next
 * signalReady. The looper field is shared: the worker sets it, while start and stop clear it.
 */
package com.misavel.prevention;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationTracker {
    public static final int STABILITY = 8;

    public final AppContext context;
    public final Condition condition;

    public final LocationManager locationManager;

    /**
     * Set by start before the thread launches; the same listener is later passed to removeUpdates
     * in stop.
     */
    public LocationListener locationListener;
    public final ReentrantLock lock;

    public StageListener stageListener;
    public boolean waiting;
    /**
     * The flags are tested as bit masks, so the value 3 matches both tests in run: 3 & 1 and 3 & 2
     * are nonzero, and both gps and network updates are requested.
     */
    public static int GPS_FLAG = 1;
    public static int NETWORK_FLAG = 2;
    public static int PASSIVE_FLAG = 3;
    /**
     * Stays null until the worker has called Looper.prepare. A stop call before then finds null
     * and does nothing.
     */
    public volatile Looper looper = null;

    public static final Flags FLAGS = new Flags();

    public final class LocationThread extends Thread {
        public final int minDistance;
        public final int minTimeMs;
        public final int providerFlags;
        public volatile boolean running;

        public LocationThread(int providerFlags, int minTimeMs, int minDistance) {
            this.providerFlags = providerFlags;
            this.minTimeMs = minTimeMs;
            this.minDistance = minDistance;
        }

        @Override
        public void run() {
            // The wake lock is released in the finally block, so it covers the loop and any later
            // wait, whatever way run exits.
            PowerManager.WakeLock acquireWakeLock = SystemServices.INSTANCE.acquireWakeLock(LocationTracker.this.getContext(), "KfpGpsWakeLock");
            try {
                Looper.prepare();
                // Publishing the looper lets stop quit Looper.loop from another thread.
                LocationTracker.this.looper = Looper.myLooper();
                LocationTracker locationTracker = LocationTracker.this;
                try {
                    if ((this.providerFlags & locationTracker.FLAGS.getGpsFlag()) != 0) {
                        LocationManager locationManager = locationTracker.getLocationManager();
                        if (locationManager != null) {
                            locationManager.requestLocationUpdates("gps", this.minTimeMs, this.minDistance, locationTracker.locationListener);
                        }
                        // running is set whenever the flag matches, even if the manager is null.
                        this.running = true;
                    }
                } catch (Throwable ignored) {
                }
                try {
                    if ((this.providerFlags & locationTracker.FLAGS.getNetworkFlag()) != 0) {
                        LocationManager networkLocationManager = locationTracker.getLocationManager();
                        if (networkLocationManager != null) {
                            networkLocationManager.requestLocationUpdates("network", this.minTimeMs, this.minDistance, locationTracker.locationListener);
                        }
                        this.running = true;
                    }
                } catch (Throwable ignored) {
                }
                if (this.running) {
                    Looper.loop();
                }
                // Once the loop ends, the thread either exits or blocks here until signalReady is
                // called.
                if (!LocationTracker.this.stageListener.isStageDone()) {
                    LocationTracker.this.waitUntilSignalled();
                }
            } finally {
                SystemServices.INSTANCE.releaseWakeLock(acquireWakeLock);
            }
        }
    }

    public LocationTracker(AppContext appContextHolder, LocationManager locationManager) {
        this.context = appContextHolder;
        this.locationManager = locationManager;
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        this.condition = reentrantLock.newCondition();
    }

    public final boolean start(int providerFlags, LocationListener locationListener, int minTimeMs, int minDistance, StageListener stageListener) {
        // Zero selects no provider, so no thread is started and false is returned.
        if (providerFlags == 0) {
            return false;
        }
        this.looper = null;
        this.locationListener = locationListener;
        this.stageListener = stageListener;
        // Wakes any thread from an earlier start that is blocked in waitUntilSignalled, so that
        // thread ends and frees its wake lock.
        signalReady();
        new LocationThread(providerFlags, minTimeMs, minDistance).start();
        return true;
    }

    public final void stop() {
        Looper looper = null;
        // The looper is taken and cleared inside the synchronized block, so only one concurrent
        // caller removes updates and quits it.
        if (this.looper != null) {
            synchronized (this) {
                if (this.looper != null) {
                    looper = this.looper;
                    this.looper = null;
                }
            }
        }
        if (looper != null) {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(this.locationListener);
            }
            looper.quit();
        }
    }

    public final void waitUntilSignalled() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.waiting = true;
            // Failures while waiting are ignored; only signalReady() ends the wait
            while (this.waiting) {
                try {
                    this.condition.await();
                } catch (Throwable ignored) {
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public final AppContext getContext() {
        return this.context;
    }

    public final LocationManager getLocationManager() {
        return this.locationManager;
    }

    public static final class Flags {
        public Flags() {
        }

        public final int getGpsFlag() {
            return LocationTracker.GPS_FLAG;
        }

        public final int getNetworkFlag() {
            return LocationTracker.NETWORK_FLAG;
        }

        public final int getPassiveFlag() {
            return LocationTracker.PASSIVE_FLAG;
        }

        public /* synthetic */ Flags(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Clears waiting before signalling under the same ReentrantLock the waiter holds, so the woken
     * thread sees false and leaves its loop. signal wakes a single waiter.
     */
    public final void signalReady() {
        synchronized (this.lock) {
            this.waiting = false;
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                this.condition.signal();
                reentrantLock.unlock();
            } catch (Throwable th) {
                reentrantLock.unlock();
                throw th;
            }
        }
    }
}
