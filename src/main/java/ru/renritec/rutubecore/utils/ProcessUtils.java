/*
 * Tells whether the code runs in the app's main process by comparing the current process name with
 * the package name. The name is first read from /proc/self/cmdline, and if that gives null it is
 * taken from UtilsKt.getProcessName for this pid. Both the raw read and the final answer are
 * cached in static fields, each under its own lock, so the file is read at most once per process.
 */
package ru.renritec.rutubecore.utils;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

public class ProcessUtils {
    private static String sProcessName;
    private static boolean sProcessNameRead;

    /**
     * Null until isMainProcess first runs. It is guarded by LOCK_Process, which is separate from
     * the class monitor used by getProcessNameInner.
     */
    private static Boolean isMainProcess_Cached;
    private static final Object LOCK_Process = new Object();

    public static boolean isMainProcess(Context ctx) {
        synchronized (LOCK_Process) {
            if (isMainProcess_Cached != null)
                return isMainProcess_Cached;

            String procName = getProcessName(ctx);

            isMainProcess_Cached = ctx.getPackageName().equals(procName);

            return isMainProcess_Cached;
        }
    }

    private static String getProcessName(Context ctx) {
        String procName = getProcessNameInner();
        if (procName != null) return procName;

        return UtilsKt.getProcessName(android.os.Process.myPid(), ctx);
    }

    public static synchronized String getProcessNameInner() {
        if (!sProcessNameRead) {
            // The flag is set before the read, so a failed read is not retried; the name then
            // stays null and callers fall back to the other lookup.
            sProcessNameRead = true;
            try {
                sProcessName = readProcessName();
            } catch (IOException ignore) {
            }
        }
        return sProcessName;
    }

    private static String readProcessName() throws IOException {
        byte[] buffer = new byte[64];
        final FileInputStream in = new FileInputStream("/proc/self/cmdline");
        // threw stays true if read fails, so close hides its own error behind the pending one.
        boolean threw = true;
        try {
            int len = in.read(buffer);
            threw = false;
            final int endOfName = indexOf(buffer, 0, len, (byte) 0);
            // Keeps the bytes before the first NUL, so a cmdline of "com.example\0" gives
            // "com.example". Only the first 64 bytes are read, so longer names are cut at that
            // length.
            return new String(buffer, 0, endOfName > 0 ? endOfName : len);
        } finally {
            close(in, threw);
        }
    }

    private static int indexOf(byte[] buffer, int offset, int len, byte what) {
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == what)
                return i;
        }
        return -1;
    }

    // When hideException is set, an IOException from close() is only logged, since another one is already pending.
    public static void close(Closeable f, boolean hideException) throws IOException {
        if (null == f) return;
        if (hideException) {
            try {
                f.close();
            } catch (IOException inner) {
                Log.e("error", inner.toString() + "Hiding IOException because another is pending");
            }
        } else {
            f.close();
        }
    }
}
