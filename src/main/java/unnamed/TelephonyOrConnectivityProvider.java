/*
 * Lazily looks up a system service from the application context and returns it, or null. Mode 1
 * asks for the connectivity service, and every other mode value, including 0, asks for the
 * telephony service. A result of the wrong type and an Exception thrown by the lookup both produce
 * null after reaching the error reporter, so callers must handle null. Nothing is cached, so each
 * invoke repeats the lookup.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public final class TelephonyOrConnectivityProvider implements NoArgAction {
    public final byte mode;
    public final Application application;

    public TelephonyOrConnectivityProvider(Application application, byte mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        Object service;
        byte mode = this.mode;
        Context app = this.application;
        // The default branch repeats case 0, so any unknown mode behaves like mode 0.
        switch (mode) {
            case 0: {
                try {
                    Object sysService = app.getSystemService("phone");
                    TelephonyManager manager = sysService instanceof TelephonyManager ? (TelephonyManager) sysService : null;
                    service = manager != null ? manager : null;
                } catch (Exception e) {
                    ErrorReporter.instance().getClass();
                    service = null;
                }
                return service;
            }
            case 1: {
                try {
                    Object sysService = app.getSystemService("connectivity");
                    ConnectivityManager cm = sysService instanceof ConnectivityManager ? (ConnectivityManager) sysService : null;
                    service = cm != null ? cm : null;
                } catch (Exception e2) {
                    ErrorReporter.instance().getClass();
                    service = null;
                }
                return service;
            }
            default:
                try {
                    Object sysService = app.getSystemService("phone");
                    TelephonyManager manager = sysService instanceof TelephonyManager ? (TelephonyManager) sysService : null;
                    service = manager != null ? manager : null;
                } catch (Exception e3) {
                    ErrorReporter.instance().getClass();
                    service = null;
                }
                return service;
        }
    }
}
