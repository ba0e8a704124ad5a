/*
 * Singleton of helpers that look up Android system services from an AppContext's Context by
 * service name. Each helper returns the service cast to its manager type, or null when the lookup
 * returns nothing or another type. The wake lock helpers wrap acquire and release in catch-all
 * blocks, so failures become null or false instead of exceptions. Any lock they acquire carries a
 * ten-minute timeout. getSerialNumber chooses between Build.SERIAL and a reflective call,
 * depending on the platform level and the app's target level.
 */
package com.misavel.prevention;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.input.InputManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.UserManager;
import android.os.Vibrator;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.t84;
import unnamed.FailureResult;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class SystemServices {

    @NotNull
    public static final SystemServices INSTANCE = new SystemServices();
    public static final long WAKE_LOCK_TIMEOUT_MS;

    static {
        Duration.Companion objectPolicy = Duration.Companion;
        // The ten-minute Duration passes through t84.e, and the result is the argument to
        // WakeLock.acquire, which takes milliseconds.
        WAKE_LOCK_TIMEOUT_MS = t84.e(DurationKt.toDuration(10, DurationUnit.MINUTES));
    }

    @Nullable
    public final PowerManager.WakeLock acquireWakeLock(@NotNull AppContext appContext, @NotNull String tag) {
        Object result;
        try {
            Object systemService = appContext.getContext().getSystemService("power");
            // The instanceof check turns an unexpected object into null instead of a
            // ClassCastException.
            PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
            // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the
            // screen may turn off.
            PowerManager.WakeLock wakeLock = powerManager != null ? powerManager.newWakeLock(1, tag) : null;
            result = wakeLock;
            if (wakeLock != null) {
                // With a timeout the lock releases itself after ten minutes, even if
                // releaseWakeLock is never called.
                wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
            }
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        // Any Throwable, for example a SecurityException when the wake lock permission is missing,
        // ends as a null return.
        if (result instanceof FailureResult) {
            result = null;
        }
        return (PowerManager.WakeLock) result;
    }

    @Nullable
    public final AudioManager getAudioManager(@NotNull AppContext appContext) {
        // The same pattern repeats in the getters below: look up the service by its Context name,
        // and return it only if it has the expected type.
        Object systemService = appContext.getContext().getSystemService("audio");
        if (systemService instanceof AudioManager) {
            return (AudioManager) systemService;
        }
        return null;
    }

    @Nullable
    public final ConnectivityManager getConnectivityManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            return (ConnectivityManager) systemService;
        }
        return null;
    }

    @Nullable
    public final DevicePolicyManager getDevicePolicyManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("device_policy");
        if (systemService instanceof DevicePolicyManager) {
            return (DevicePolicyManager) systemService;
        }
        return null;
    }

    @Nullable
    public final DisplayManager getDisplayManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("display");
        if (systemService instanceof DisplayManager) {
            return (DisplayManager) systemService;
        }
        return null;
    }

    @Nullable
    public final FingerprintManager getFingerprintManager(@NotNull AppContext appContext) {
        // Devices without the fingerprint feature get null. Otherwise the class-based
        // getSystemService is used, and its result is cast without a type check.
        if (!appContext.getContext().getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return null;
        }
        return (FingerprintManager) appContext.getContext().getSystemService(FingerprintManager.class);
    }

    @Nullable
    public final InputManager getInputManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("input");
        if (systemService instanceof InputManager) {
            return (InputManager) systemService;
        }
        return null;
    }

    @Nullable
    public final LocationManager getLocationManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("location");
        if (systemService instanceof LocationManager) {
            return (LocationManager) systemService;
        }
        return null;
    }

    @Nullable
    public final SensorManager getSensorManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("sensor");
        if (systemService instanceof SensorManager) {
            return (SensorManager) systemService;
        }
        return null;
    }

    @Nullable
    public final String getSerialNumber(@NotNull AppContext appContext) {
        // Before API 26 the method goes straight to Build.SERIAL at the end.
        if (Build.VERSION.SDK_INT >= 26) {
            // Apps that target below 26 still get the value from Build.SERIAL, so getSerial is not
            // called for them.
            if (appContext.getContext().getApplicationInfo().targetSdkVersion < 26) {
                return Build.SERIAL;
            }
            try {
                // Build.getSerial is looked up by reflection and invoked as a static method. A
                // result that is not a String gives null.
                Object serial = Build.class.getDeclaredMethod("getSerial", null).invoke(null, null);
                if (serial instanceof String) {
                    return (String) serial;
                }
                return null;
            } catch (InvocationTargetException e) {
                // Reflection wraps exceptions thrown by getSerial, such as a SecurityException
                // without the needed permission. This branch and any other failure both fall back
                // to Build.SERIAL.
                if (e.getCause() instanceof SecurityException) {
                    return Build.SERIAL;
                }
            } catch (Exception e) {
                // Falls back to Build.SERIAL below.
            }
        }
        return Build.SERIAL;
    }

    @Nullable
    public final SubscriptionManager getSubscriptionManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("telephony_subscription_service");
        if (systemService instanceof SubscriptionManager) {
            return (SubscriptionManager) systemService;
        }
        return null;
    }

    @Nullable
    public final TelephonyManager getTelephonyManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("phone");
        if (systemService instanceof TelephonyManager) {
            return (TelephonyManager) systemService;
        }
        return null;
    }

    @Nullable
    public final UserManager getUserManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("user");
        if (systemService instanceof UserManager) {
            return (UserManager) systemService;
        }
        return null;
    }

    @Nullable
    public final Vibrator getVibrator(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("vibrator");
        if (systemService instanceof Vibrator) {
            return (Vibrator) systemService;
        }
        return null;
    }

    @Nullable
    public final WifiManager getWifiManager(@NotNull AppContext appContext) {
        // The Wi-Fi service is looked up on the application context instead of the given context.
        Object systemService = appContext.getContext().getApplicationContext().getSystemService("wifi");
        if (systemService instanceof WifiManager) {
            return (WifiManager) systemService;
        }
        return null;
    }

    @Nullable
    public final ActivityManager getActivityManager(@NotNull AppContext appContext) {
        Object systemService = appContext.getContext().getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            return (ActivityManager) systemService;
        }
        return null;
    }

    /**
     * Returns true when the lock is null, is not held, or is released without error. Returns false
     * only when isHeld or release throws.
     */
    public final boolean releaseWakeLock(@Nullable PowerManager.WakeLock wakeLock) {
        Object result;
        try {
            // The isHeld check avoids calling release on a lock that is no longer held, for
            // example after its timeout ran out, which would throw.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            result = Boolean.TRUE;
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        if (result instanceof FailureResult) {
            result = null;
        }
        Boolean bool = (Boolean) result;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
