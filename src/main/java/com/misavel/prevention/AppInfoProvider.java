/*
 * Gathers identity details of the running app and device (version strings, an identifier read from
 * a content provider, install and first-launch times, source directory and signing certificates)
 * and serves them through the CertificateData getters. Each getter returns one field, for example
 * getNotAfter gives lazyPackageName's value and getNotBeforeMillis gives lazyInstallTime's. Five
 * values sit in Lazy wrappers built from FraudCheckTask objects given this provider and a tag
 * byte, so their work runs on first access. The first-launch time and sourceDir are instead
 * settled during construction. Package lookups go through queryPackageInfo, directly or via
 * queryPackageInfo$default.
 */
package com.misavel.prevention;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import unnamed.FraudCheckTask;
import unnamed.StorageController;
import unnamed.StorageControllerImpl;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;
import unnamed.t84;
import kotlin.Result;
import kotlin.ResultKt;

public final class AppInfoProvider implements CertificateData {
    public static final Companion Companion = new Companion();
    public final String sourceDir;
    /**
     * Each Lazy computes its value on the first getValue call and returns the same object
     * afterwards.
     */
    public final Lazy lazyPackageName;
    public final Lazy lazyVersionName;
    public final Lazy lazyGsfId;
    /**
     * Fixed at construction; getNotAfterMillis returns it as is.
     */
    public final long firstLaunchTime;
    public final Lazy lazyInstallTime;
    public final Lazy lazyAppKey;
    public final Decoder2 settings;
    public final Encoder2 storage;
    public final StorageController prefs;
    public final Clock clock;
    public final AppContext context;

    public AppInfoProvider(AppContext context, Decoder2 settings, Encoder2 storage,
                           StorageController prefs, Clock clock) {
        this.context = context;
        this.settings = settings;
        this.storage = storage;
        this.prefs = prefs;
        this.clock = clock;
        // The tag bytes 0 to 4 distinguish the five tasks; each task receives this provider, so
        // the lazy values can read its fields when first evaluated.
        this.lazyPackageName = LazyKt.lazy(new FraudCheckTask(this, (byte) 0));
        this.lazyVersionName = LazyKt.lazy(new FraudCheckTask(this, (byte) 1));
        this.lazyGsfId = LazyKt.lazy(new FraudCheckTask(this, (byte) 2));
        // Runs eagerly, after prefs and clock are assigned above, because loadFirstLaunchTime
        // reads both; moving it earlier would hit null fields.
        this.firstLaunchTime = this.loadFirstLaunchTime();
        this.lazyInstallTime = LazyKt.lazy(new FraudCheckTask(this, (byte) 3));
        this.lazyAppKey = LazyKt.lazy(new FraudCheckTask(this, (byte) 4));
        // Read once from the context's application info and returned unchanged by getSerialNumber.
        String appInfo = context.getContext().getApplicationInfo().sourceDir;
        this.sourceDir = appInfo;
    }

    public static final String queryPackageName(AppInfoProvider provider) {
        return provider.context.getContext().getPackageName();
    }

    /**
     * Returns the package's versionName, or the empty string when there is no PackageInfo or no
     * versionName; a throwable is wrapped as a Result failure and ends as "unknown".
     */
    public static final String queryVersionName(AppInfoProvider provider) {
        Object versionName;
        try {
            PackageInfo info = queryPackageInfo$default(provider, 0, 1, null);
            if (info != null) {
                versionName = info.versionName;
            } else {
                versionName = null;
            }
            if (versionName == null) {
                versionName = "";
            }
        } catch (Throwable e) {
            // Wrapping the throwable in Result.Failure marks a failure, so the cast below turns it into null.
            versionName = ResultKt.createFailure(e);
        }

        String name = (String) (versionName instanceof Result.Failure ? null : versionName);
        return name == null ? "unknown" : name;
    }

    public static final String loadGsfId(AppInfoProvider provider) {
        return provider.queryGsfId();
    }

    /**
     * Gives -1 when no PackageInfo is returned, so callers can tell a missing lookup from a real
     * install time.
     */
    public static final long queryFirstInstallTime(AppInfoProvider provider) {
        PackageInfo info = queryPackageInfo$default(provider, 0, 1, null);
        return info != null ? info.firstInstallTime : -1L;
    }

    /**
     * Builds versionName + "." + versionCode; for versionName "2.1" and versionCode 7 the label is
     * "2.1.7". A null versionName becomes the text "null" through string concatenation, a missing
     * PackageInfo gives "", and a throwable gives "unknown".
     */
    public static final String queryVersionLabel(AppInfoProvider provider) {
        Object label;
        try {
            PackageInfo info = queryPackageInfo$default(provider, 0, 1, null);
            if (info != null) {
                label = info.versionName + "." + info.versionCode;
            } else {
                label = null;
            }
            if (label == null) {
                label = "";
            }
        } catch (Throwable e) {
            label = ResultKt.createFailure(e);
        }

        String name = (String) (label instanceof Result.Failure ? null : label);
        return name == null ? "unknown" : name;
    }

    @Override
    public String getSubjectName() {
        return (String) this.lazyAppKey.getValue();
    }

    /**
     * Returns the app's signing certificates as CertificateSource2 objects; the list is empty when
     * no signatures are found or the package lookup throws NameNotFoundException.
     */
    @Override
    public List getExtendedKeyUsage() {
        ArrayList certificates = new ArrayList();

        try {
            // keeps the NameNotFoundException handler reachable
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            Signature[] signature = null;
            Signature[] signature2;
            // API 28 and above read signingInfo; older versions read the legacy signatures array
            // of PackageInfo.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageText = this.queryPackageInfo(134217728);
                SigningInfo text = packageText != null ? packageText.signingInfo : null;
                if (text != null) {
                    // A single signer yields its signing certificate history, which can include
                    // earlier rotated certificates; several signers yield the current APK content
                    // signers.
                    if (!text.hasMultipleSigners()) {
                        signature2 = text.getSigningCertificateHistory();
                    } else {
                        signature2 = text.getApkContentsSigners();
                    }

                    signature = signature2;
                }
            } else {
                PackageInfo info2 = this.queryPackageInfo(64);
                if (info2 != null) {
                    signature = info2.signatures;
                }
            }

            if (signature != null) {
                Signature[] items = signature;
                int numItems = signature.length;

                // Signatures that parseCertificate cannot turn into a certificate come back null
                // and are skipped, so the list can be shorter than the signature array.
                for (int procFinished = 0; procFinished < numItems; ++procFinished) {
                    Signature item = items[procFinished];
                    CertificateSource2 inspector = this.parseCertificate(item);
                    if (inspector != null) {
                        certificates.add(inspector);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {
            // Logs the localized message, or the exception name when there is none; any
            // certificates added before the failure are still returned.
            String message = exception.getLocalizedMessage();
            LogUtils.logWarning(this, message == null ? "NameNotFoundException" : message, exception, null, 4, null);
        }

        return certificates;
    }

    @Override
    public String getIssuerName() {
        return (String) this.lazyVersionName.getValue();
    }

    @Override
    public String getSerialNumber() {
        return this.sourceDir;
    }

    @Override
    public String getNotAfter() {
        Object obj = this.lazyPackageName.getValue();
        return (String) obj;
    }

    @Override
    public long getNotBeforeMillis() {
        return ((Number) this.lazyInstallTime.getValue()).longValue();
    }

    @Override
    public long getNotAfterMillis() {
        return this.firstLaunchTime;
    }

    @Override
    public String getTbsCertificate() {
        return (String) this.lazyGsfId.getValue();
    }

    /**
     * Parses the signature bytes as an X.509 certificate and wraps it, together with storage, in a
     * CertificateInfo; a CertificateException is logged and yields null.
     */
    public final CertificateSource2 parseCertificate(Signature signature) {
        byte[] certBytes = signature.toByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(certBytes);

        try {
            CertificateFactory factory = CertificateFactory.getInstance("X509");
            Certificate certificate = factory.generateCertificate(bis);
            return new CertificateInfo(this.storage, (X509Certificate) certificate);
        } catch (CertificateException exception) {
            String message = exception.getLocalizedMessage();
            LogUtils.logWarning(this, message == null ? "CertificateException" : message, exception, null, 4, null);
            return null;
        }
    }

    /**
     * Queries a content provider whose URI and selection argument are decoded from encoded strings
     * through settings, reads column 1 of the first row as a decimal long and returns it in hex,
     * so "255" becomes "ff".
     */
    public final String queryGsfId() {
        String fallback = "";
        Object result;
        try {
            Cursor query = this.context.getContext().getContentResolver().query(Uri.parse(this.settings.decodeString("Y29udGVudDovL2NvbS5nb29nbGUuYW5kcm9pZC5nc2YuZ3NlcnZpY2Vz", false)), null, null, new String[]{this.settings.decodeString("YW5kcm9pZF9pZA==", false)}, null);
            if (query == null) {
                result = null;
            } else {
                try {
                    // With no row, or fewer than two columns, the result is the empty string; a
                    // non-numeric value throws NumberFormatException and ends as a failure below.
                    if (query.moveToFirst() && query.getColumnCount() >= 2) {
                        String value = query.getString(1);
                        result = Long.toHexString(Long.parseLong(value));
                    } else {
                        result = "";
                    }
                } catch (Throwable e) {
                    // Closes the cursor on an error before rethrowing; the outer catch then turns
                    // the throwable into a failure, so the method never throws.
                    CloseableKt.closeFinally(query, e);
                    throw e;
                }
                // Normal-path close, reached only when reading the row did not throw.
                query.close();
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        String id = (String) (result instanceof Result.Failure ? null : result);
        // A null cursor, an empty result or any failure all give the empty fallback.
        return id != null ? id : fallback;
    }

    /**
     * Returns the first-launch time stored under "appFirstLaunchTime", or on the first call stores
     * the current time from clock and returns it, so later calls and later constructions read the
     * same value.
     */
    public final long loadFirstLaunchTime() {
        // The cast needs prefs to be a StorageControllerImpl; any other StorageController
        // implementation throws ClassCastException during construction.
        StorageControllerImpl storageImpl = (StorageControllerImpl) this.prefs;
        SharedPreferences preferences = storageImpl.preferences;
        Long l;
        // The contains check is needed because getLong's default of 0 could not be told apart from
        // a stored value of 0.
        if (preferences.contains("appFirstLaunchTime")) {
            l = preferences.getLong("appFirstLaunchTime", 0L);
        } else {
            l = null;
        }
        if (l != null) {
            return l.longValue();
        } else {
            long now = t84.e(t84.now(this.clock));
            SharedPreferences.Editor editor = ((StorageControllerImpl) this.prefs).preferences.edit().putLong("appFirstLaunchTime", now);
            // apply writes asynchronously; the value is returned at once without waiting for the
            // write.
            editor.apply();
            return now;
        }
    }

    /**
     * Bit 1 of defaultMask selects the default flags value 0; every call here passes mask 1, so
     * lookups through this helper use flags 0.
     */
    public static PackageInfo queryPackageInfo$default(AppInfoProvider provider, int flags, int defaultMask, Object marker) {
        if ((defaultMask & 1) != 0) {
            flags = 0;
        }

        return provider.queryPackageInfo(flags);
    }

    public final PackageInfo queryPackageInfo(int flags) {
        return null;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
