/*
 * Gathers device-integrity signals into one DeviceRootDetectionInfo: collectReport calls each
 * check in turn and passes the eight booleans and the process environment to its constructor. Most
 * checks look for files at fixed paths; others read the adb_enabled global setting, try to load a
 * named class, count ZygoteInit frames in the current stack and search ps output obtained through
 * the StringArrayMapper. In the package, ps and class checks any Throwable is caught and stored as
 * a FailureResult, which then reads as false, so a failing probe reports not detected instead of
 * throwing.
 */
package com.misavel.prevention;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.system.Os;

import java.io.File;
import java.util.Objects;

import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import unnamed.CommonUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FailureResult;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;

public final class DeviceRootChecker implements PolicyEngine {

    /**
     * Source of the Android Context used for the package manager and the content resolver.
     */
    public final AppContext context;
    /**
     * Runs shell commands; isFridaRunning passes it the ps command and reads its output.
     */
    public final StringArrayMapper settings;

    public DeviceRootChecker(AppContext context, StringArrayMapper settings) {
        context.getClass();
        settings.getClass();
        this.context = context;
        this.settings = settings;
    }

    /**
     * Nothing is cached, so each call repeats every probe, including the ps command.
     */
    @Override
    public DeviceRootDetectionInfo collectReport() {
        boolean sbinReadable = this.isSbinReadable();
        boolean hasSuBinary = this.hasSuBinary();
        boolean hasMagiskFiles = this.hasMagiskFiles();
        boolean hasXposedInstaller = this.hasXposedInstaller();
        boolean adbEnabled = this.isAdbEnabled();
        boolean hasXposedBridge = this.hasXposedBridge();
        boolean fridaRunning = this.isFridaRunning();
        boolean zygoteInjected = this.isZygoteInjected();
        // requireNonNull turns a null environment array into a NullPointerException here, before
        // the report is built.
        String[] envArray = Objects.requireNonNull(this.getEnvironment());

        // The constructor is positional and eight arguments are booleans, so reordering the locals
        // would swap fields without a compile error.
        DeviceRootDetectionInfo info = new DeviceRootDetectionInfo(
                sbinReadable,
                hasSuBinary,
                hasMagiskFiles,
                hasXposedInstaller,
                adbEnabled,
                hasXposedBridge,
                fridaRunning,
                zygoteInjected,
                envArray
        );
        return info;
    }
    /**
     * Stops at the first path in SU_PATHS that exists; no match gives false.
     */
    public final boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            File file = new File(path);

            if (file != null && file.exists() == true) {

                return true;

            }
        }
        return false;
    }
    public final boolean isSbinReadable() {
        File dir = new File("/sbin");
        // canRead is false both when /sbin is absent and when this process may not read it.
        boolean result = dir.canRead();
        return result;
    }
    public final boolean hasXposedInstaller() {
        Object obj;
        try {
            PackageManager pm = this.context.getContext().getPackageManager();
            obj = pm.getApplicationInfo("de.robv.android.xposed.installer", 0);
        } catch (Throwable throwable) {
            // Any Throwable from getApplicationInfo, including the exception thrown for a package
            // that is not installed, becomes a FailureResult and so a null ApplicationInfo.
            obj = new FailureResult(throwable);
        }
        // The second lookup runs only when the first package was not found.
        ApplicationInfo packageSu = (ApplicationInfo) (obj instanceof FailureResult ? null : obj);
        // The package lookups do not change the result; only the file checks below do.
        if (packageSu == null) {
            Object substrate;
            try {
                PackageManager pm = this.context.getContext().getPackageManager();
                substrate = pm.getApplicationInfo("com.saurik.substrate", 0);
            } catch (Throwable throwable) {
                substrate = new FailureResult(throwable);
            }
            ApplicationInfo applicationInfo1 = (ApplicationInfo) (substrate instanceof FailureResult ? null : substrate);
        }
        // First-match scan over XPOSED_PATHS in array order.
        for (String path : XPOSED_PATHS) {
            File file = new File(path);

            if (file.exists() == true)return true;


        }
        return false;
    }
    /**
     * Same first-match scan as hasSuBinary, over MAGISK_PATHS.
     */
    public final boolean hasMagiskFiles() {
        for (String path : MAGISK_PATHS) {

            File file = new File(path);
            if (file.exists() == true)return true;
        }
        return false;
    }
    public final boolean isAdbEnabled() {
        ContentResolver resolver = this.context.getContext().getContentResolver();
        String setting = "adb_enabled";
        int defaultValue = 0;
        // A missing setting falls back to 0 and counts as disabled; only the exact value 1 gives
        // true, so 2 gives false.
        return Settings.Global.getInt(resolver, setting, defaultValue) == 1;
    }
    public final boolean isZygoteInjected() {
        try {
            // The exception is thrown and caught at once only to capture the current thread's
            // stack trace.
            throw new ZygoteException("Zygote");
        } catch (ZygoteException e) {
            // A positive result needs two ZygoteInit frames in the current stack trace.
            int count = 0;
            // Frames run from the innermost call outward, and the loop returns as soon as the
            // second match is seen.
            Iterator mapped = ArrayIteratorKt.iterator(e.getStackTrace());
            while (mapped.hasNext()) {


                StackTraceElement method = (StackTraceElement)mapped.next();


                // Needs an exact class-name match. Example: frames app, ZygoteInit, ZygoteInit
                // give true at the third frame; a single ZygoteInit frame gives false.
                if (Intrinsics.areEqual(method.getClassName(), "com.android.internal.os.ZygoteInit")) {
                    count++;

                    if (count == 2) {
                        return true;
                    }
                }


            }
            return false;
        }
    }
    public final boolean isFridaRunning() {
        Object result;
        try {
            // Any exception from running the command or reading its output ends up as false below.
            result = StringUtils.contains(this.settings.map(new String[] { "ps" }).getOutput(), "frida-server", false);
        } catch (Throwable throwable) {
            result = new FailureResult(throwable);
        }
        // contains is null only when the try failed, and that case falls back to false.
        Boolean contains = (Boolean) (result instanceof FailureResult ? null : result);
        return contains != null ? contains.booleanValue() : false;

    }
    public final boolean hasXposedBridge() {
        Object result;
        try {
            String name = "de.robv.android.xposed.XposedBridge";
            // Succeeds only if the class is visible to this class's loader; ClassNotFoundException
            // or any other Throwable leads to false.
            Class.forName(name);

            result = Boolean.TRUE;
        } catch (Throwable throwable) {
            result = new FailureResult(throwable);
        }

        Boolean xposedBridge = (Boolean) (result instanceof FailureResult ? null : result);
        return xposedBridge != null ? xposedBridge.booleanValue() : false;
    }
    /**
     * Entries come from Os.environ in NAME=value form.
     */
    public final String[] getEnvironment() {
        return Os.environ();
    }
    /**
     * Checked in array order by hasMagiskFiles; an earlier match ends the scan.
     */
    public static final String[] MAGISK_PATHS = new String[]{"/data/magisk/resetprop", "/magisk/xposed/system/lib/libsigchain.so", "/magisk/xposed/system/lib/libart.so", "/magisk/xposed/system/lib/libart-disassembler.so", "/magisk/xposed/system/lib/libart-compiler.so"};
    /**
     * Checked in array order by hasXposedInstaller after its package lookups.
     */
    public static final String[] XPOSED_PATHS = new String[]{"/system/lib/libxposed_art.so", "/system/lib64/libxposed_art.so", "/system/xposed.prop", "/cache/recovery/xposed.zip", "/system/framework/XposedBridge.jar", "/system/bin/app_process64_xposed", "/system/bin/app_process32_xposed", "/system/bin/app_process32_orig", "/system/bin/app_process64_orig"};
    /**
     * Checked in array order by hasSuBinary.
     */
    public static final String[] SU_PATHS = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
    public static final int SEARCH_DEPTH = 8;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Value-style exception whose message drives equals, hashCode and toString; isZygoteInjected
     * needs it only for its stack trace.
     */
    public static final class ZygoteException extends Exception {
        public final String message;


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof DeviceRootChecker.ZygoteException)) {
                return false;
            } else {
                DeviceRootChecker.ZygoteException other = (DeviceRootChecker.ZygoteException)object;
                return Intrinsics.areEqual(this.message, other.message);
            }
        }

        @Override
        public String getMessage() {
            return this.message;
        }

        @Override
        public int hashCode() {
            // message is null-checked in the constructor, so this call cannot fail on it.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            // For the message Zygote this gives ZygoteException(message=Zygote).
            return CommonUtils2.appendStringAndChar(new StringBuilder("ZygoteException(message="), this.message, ')');
        }


        public ZygoteException(String message) {
            super();
            message.getClass();
            this.message = message;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
