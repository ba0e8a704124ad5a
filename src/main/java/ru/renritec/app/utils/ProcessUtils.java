/*
 * Decides whether the code runs in the app's main process by comparing the package name with the
 * current process name. The answer is cached in a static field guarded by a lock.
 */
package ru.renritec.app.utils;

import android.content.Context;


public class ProcessUtils {

    private static final Object LOCK_Process = new Object();
    private static Boolean isMainProcess_Cached = null;

    public static boolean isMainProcess(Context context) {
        synchronized( LOCK_Process ) {
            // Later calls return the cached answer and ignore their context argument.
            if( isMainProcess_Cached != null ) {
                return isMainProcess_Cached;
            }
            String    packageName    = context.getPackageName();
            String    processName    = getProcessName(context);
            // Because equals is called on the package name, a null process name gives false rather
            // than an exception.
            boolean   bIsMainProcess = packageName.equals(processName);
            isMainProcess_Cached = bIsMainProcess;
            return isMainProcess_Cached;
        }
    }

    private static String getProcessName(Context context) {
        // The Play Services helper is tried first, and only a null result falls through.
        String processName = com.google.android.gms.common.util.ProcessUtils.getMyProcessName();
        if( processName != null ) {
            return processName;
        }

        // Fall back to looking the process up by its pid
        return ru.renritec.rutubecore.utils.UtilsKt.getProcessName(android.os.Process.myPid(), context);
    }
}
