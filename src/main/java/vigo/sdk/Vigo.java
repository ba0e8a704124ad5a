package vigo.sdk;

import timing.PreloadLooper;
import timing.TimeOffsetCache;
import timing.TimeSpan;
import vigo.sdk.listeners.VigoConnectivityReceiver;
import registry.ContentTypeRegistry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Base64;
import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import vigo.sdk.content.ContentType;

public final class Vigo extends PhoneStateListener {

    /**
     * Shared by all event, notify and playback headers, so sequence numbers are unique across the
     * three queues rather than per queue.
     */
    public static final AtomicInteger sequenceCounter = new AtomicInteger(0);
    /**
     * Running time offset: accumulated milliseconds, plus the time since startedAt while startedAt
     * is neither 0 nor -1.
     */
    public static final TimeOffsetCache<Integer, Long> cachedTimeOffset;
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static volatile int instanceCount;
    public final VigoEventConfig eventConfig;
    public volatile AtomicReference<VigoConnectivityReceiver> receiverRef =
            new AtomicReference<>(null);
    public Context context;
    public TelephonyManager telephonyManager;
    public LocationManager locationManager;
    public ConnectivityManager connectivityManager;
    public final CellInfoEncoder cellInfoEncoder = new CellInfoEncoder();

    /**
     * Despite its name, this holds the carrier-aggregation flag computed in onServiceStateChanged:
     * 1, 0, or -1 when unknown. It stays -1 until the first service-state callback and is written
     * as a byte in every network snapshot.
     */
    public byte networkRoamingFlag = -1;
    /**
     * Copy of the last reported cell bandwidths. It stays null below API 28 or until reported.
     */
    public int[] cellBandwidths = null;

    /**
     * Serializes writeRadioSnapshot. The event and notify queues are locked on themselves instead.
     */
    public final Object notifyLock = new Object();

    /**
     * A single thread runs both timers, so their executions never overlap.
     */
    public final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

    public final ConcurrentHashMap<String, NotifyTarget> notifyTargets = new ConcurrentHashMap<>();
    public final ShortsFeedViewModel<VigoSampleBatch> notifyQueue = new ShortsFeedViewModel<>();

    public final PreloadLooper cellIdentityRegistry =
            new PreloadLooper();

    public volatile boolean playbackEnabled;
    public volatile boolean reportingEnabled;

    /**
     * Empty until startSession; buildEventUrl leaves out sid while it is empty.
     */
    public volatile String sessionId = "";
    public Map<String, String> customFields;
    public String customKey;


    public final VigoMetricBlock sessionBuffer = new VigoMetricBlock();

    public final ShortsFeedViewModel<VigoBucketSet> eventQueue = new ShortsFeedViewModel<>();

    public VigoMetricBlock currentBuffer;

    public final HashSet<String> sentTokens = new HashSet<>();

    public int eventSequence = 0;

    static {
        TimeOffsetCache<Integer, Long> cache = new TimeOffsetCache<>();
        cache.accumulated = 0;
        cache.startedAt = 0L;
        cachedTimeOffset = cache;
        instanceCount = 0;
    }

    /**
     * Binder.getCallingUid() outside an incoming binder call is this process's own uid. That uid
     * is later used for TrafficStats.getUidRxBytes.
     */
    public Vigo(Context context) {
        VigoEventConfig config = new VigoEventConfig();
        config.current = null;
        config.previous = null;
        this.eventConfig = config;
        VigoGlobals.callingUid = Binder.getCallingUid();
        // With a null context, no system managers and no app-info buffer are set up.
        if (context != null) {
            this.context = context;
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            TelephonyManager telMgr = this.telephonyManager;
            if (telMgr != null) {
                try {
                    // Cell location and signal strength callbacks are requested only when either
                    // location lookup returns PERMISSION_GRANTED. Otherwise only service and data
                    // connection state are requested.
                    int events =
                            m1.a_2.a(context, "android.permission.ACCESS_COARSE_LOCATION") !=
                                    PackageManager.PERMISSION_GRANTED &&
                                    m1.a_2.a(context, "android.permission.ACCESS_FINE_LOCATION") !=
                                            PackageManager.PERMISSION_GRANTED
                                    ? PhoneStateListener.LISTEN_SERVICE_STATE |
                                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
                                    : PhoneStateListener.LISTEN_SERVICE_STATE |
                                    PhoneStateListener.LISTEN_CELL_LOCATION |
                                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
                    // A failed listen call is swallowed, and this listener then receives no
                    // callbacks.
                    telMgr.listen(this, events);
                } catch (Exception ignored) {
                }
            }

            try {
                // Section 1 app info. It is built once and appended to every event, notify and
                // playback URL payload.
                VigoMetricBlock b = VigoMetricBlock.obtain();
                this.currentBuffer = b;

                b.beginSection((short) 1);

                this.writeAppInfo(b);

                this.currentBuffer = b;

                b.seal();

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * getDeclaredField only sees fields declared on the runtime class itself. A missing field
     * throws, and callers keep their defaults.
     */
    public static int getIntField(SignalStrength ss, String name) throws Exception {
        Field f = ss.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(ss);
    }

    /**
     * Returns 32 lowercase hex characters: a byte 0xA7 becomes "a7", since 0xA0 >> 4 is 10. Any
     * failure, including a null value, returns "".
     */
    public static String md5Hex(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(hexDigits[(b & 0xF0) >> 4]);
                sb.append(hexDigits[b & 0x0F]);
            }
            return sb.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Pre-API 29 signal reader, used only when sig.isGsm(). The private fields are read by
     * reflection. It writes the time into out, then a nested record: a 0 byte, the GSM strength, a
     * -1 short, four LTE shorts and the LTE CQI byte.
     */
    public static void writeGsmSignal(SignalStrength sig, VigoMetricBlock out, long elapsedNano) {
        if (!sig.isGsm()) return;

        int gsm = Short.MAX_VALUE;
        try {
            gsm = getIntField(sig, "mGsmSignalStrength");
        } catch (Exception ignored) {
        }

        int lteEarfcn = Short.MAX_VALUE;
        int lteRsrp = Short.MAX_VALUE;
        int lteRsrq = Short.MAX_VALUE;
        int lteRssnr = Short.MAX_VALUE;
        int lteCqi = Byte.MIN_VALUE;

        // Each field is read in order; the first failure leaves the rest at their defaults
        try {
            lteEarfcn = getIntField(sig, "mLteSignalStrength");
            lteRsrp = getIntField(sig, "mLteRsrp");
            lteRsrq = getIntField(sig, "mLteRsrq");
            lteRssnr = getIntField(sig, "mLteRssnr");
            lteCqi = getIntField(sig, "mLteCqi");
        } catch (Exception ignored) {
        }

        VigoMetricBlock block = VigoMetricBlock.obtain();
        block.start = 0;
        block.reset();

        // Callers pass SystemClock.elapsedRealtime() milliseconds despite the parameter name. The
        // cast keeps the low 32 bits.
        int elapsedMs = (int) elapsedNano;
        try {
            out.writeInt(elapsedMs);

            block.writeByte((byte) 0);
            // Both range bounds are exclusive, so Short.MAX_VALUE, Short.MIN_VALUE and anything
            // outside, for example Integer.MAX_VALUE, are all written as 32767.
            block.writeShort(gsm < Short.MAX_VALUE && gsm > Short.MIN_VALUE ? (short) gsm :
                    Short.MAX_VALUE);
            block.writeShort((short) -1);
            block.writeShort(lteEarfcn < Short.MAX_VALUE && lteEarfcn > Short.MIN_VALUE ?
                    (short) lteEarfcn :
                    Short.MAX_VALUE);
            block.writeShort(lteRsrp < Short.MAX_VALUE && lteRsrp > Short.MIN_VALUE ? (short) lteRsrp :
                    Short.MAX_VALUE);
            block.writeShort(lteRsrq < Short.MAX_VALUE && lteRsrq > Short.MIN_VALUE ? (short) lteRsrq :
                    Short.MAX_VALUE);
            block.writeShort(lteRssnr < Short.MAX_VALUE && lteRssnr > Short.MIN_VALUE ?
                    (short) lteRssnr :
                    Short.MAX_VALUE);
            // CQI values of 127 or -128 and outside are written as -1, including the
            // Byte.MIN_VALUE default.
            block.writeByte(lteCqi < Byte.MAX_VALUE && lteCqi > Byte.MIN_VALUE ? (byte) lteCqi :
                    (byte) -1);
            block.commit();
            out.append(block);

        } catch (Exception ex) {
            out.reset();
        } finally {
            out.commit();
            block.release();
        }
    }

    /**
     * Writes one fixed-layout fix record. Latitude and longitude are raw IEEE double bits, the
     * provider is a byte, and the age is in milliseconds. Accuracy, altitude and speed are scaled
     * by 1000; bearing and bearing accuracy by 3600.
     */
    public static void writeLocation(
            Location location, VigoMetricBlock out, Provider provider
    ) {
        if (location == null) return;

        int sdkVersion = Build.VERSION.SDK_INT;
        long latBits = Double.doubleToLongBits(location.getLatitude());
        long lonBits = Double.doubleToLongBits(location.getLongitude());

        // Age of the fix: a fix taken 2.5 s ago gives 2500.
        int timestampMs =
                (int) ((SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) /
                        1_000_000L);

        int bearingAccuracy = -1;
        int speedAccuracy = -1;
        int verticalAccuracy = -1;

        // Below API 26 the three accuracy fields stay -1.
        if (sdkVersion >= 26) {
            bearingAccuracy = Math.round(location.getBearingAccuracyDegrees() * 3600.0f);
            speedAccuracy = Math.round(location.getSpeedAccuracyMetersPerSecond() * 1000.0f);
            verticalAccuracy = Math.round(location.getVerticalAccuracyMeters() * 1000.0f);
        }

        out.writeLong(latBits);
        out.writeLong(lonBits);
        out.writeByte((byte) provider.rawValue);
        out.writeInt(timestampMs);

        double rawAccuracy = location.getAccuracy();
        // Values below 0.001 are written as Integer.MIN_VALUE to mark them absent. An accuracy of
        // 12.3456 m becomes 12346.
        int accuracy = rawAccuracy < 0.001 ?
                Integer.MIN_VALUE :
                Math.round(location.getAccuracy() * 1000.0f);

        out.writeInt(accuracy);
        out.writeInt(location.getAltitude() < 0.001 ?
                Integer.MIN_VALUE :
                (int) Math.round(location.getAltitude() * 1000.0));
        out.writeInt(location.getSpeed() < 0.001 ?
                Integer.MIN_VALUE :
                Math.round(location.getSpeed() * 1000.0f));
        // Bearing in arcseconds: 90.5 degrees becomes 325800.
        out.writeInt(Math.round(location.getBearing() * 3600.0f));
        out.writeInt(bearingAccuracy);
        out.writeInt(speedAccuracy);
        out.writeInt(verticalAccuracy);

        out.commit();
    }

    /**
     * Only one test task runs at a time: any previous task is cancelled first. The DNS phase runs
     * once, against plain DNS servers and then secure ones. The transport test then repeats every
     * interval until stopped, cancelled or the test state is cleared. API_TEST runs the transport
     * test once.
     */
    public static void runConnectivityTests(
            String testName, VigoTransportTest.TestType mode
    ) {
        AsyncTask previous = VigoGlobals.transportTestTask;
        if (previous != null) {
            previous.cancel(true);
            VigoGlobals.transportTestTask = null;
        }

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected final Void doInBackground(Void... params) {
                if (isCancelled()) return null;

                // The state is read before taking the lock, and the lock only guards the check.
                // The DNS phase then uses this snapshot even if TransportTestState.current
                // changes.
                TransportTestState ts = TransportTestState.current;

                synchronized (TransportTestState.lock) {
                    if (ts == null || ts.flags == 0) return null;
                }

                try {
                    String[] nameservers = VigoTransportTest.getDnsServers(VigoGlobals.context);

                    if ((ts.flags & VigoDnsResolver.TestingPoint.DNS.id) != 0
                            && mode != VigoTransportTest.TestType.API_TEST) {
                        for (String server : nameservers) {
                            // Servers containing ':' are skipped, so only IPv4 plain DNS servers
                            // are queried. Secure servers are not filtered.
                            if (server.contains(":")) continue;

                            if (testName != null && VigoTransportTest.isValidHostname(testName)) {
                                VigoDnsResolver.testDnsAsync(
                                        testName, server, VigoDnsResolver.TestingPoint.HOST, mode, false
                                );
                            }

                            for (String addr : ts.referenceHosts) {
                                VigoDnsResolver.testDnsAsync(
                                        addr, server, VigoDnsResolver.TestingPoint.REFERENCE, mode, false
                                );
                            }
                        }

                        for (String server : ts.secureDnsServers) {
                            if (testName != null && VigoTransportTest.isValidHostname(testName)) {
                                VigoDnsResolver.testDnsAsync(
                                        testName, server, VigoDnsResolver.TestingPoint.HOST, mode, true
                                );
                            }

                            for (String addr : ts.referenceHosts) {
                                VigoDnsResolver.testDnsAsync(
                                        addr, server, VigoDnsResolver.TestingPoint.REFERENCE, mode, true
                                );
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                while (!VigoGlobals.stopped && !isCancelled()) {
                    synchronized (TransportTestState.lock) {
                        if (TransportTestState.current == null || TransportTestState.current.flags == 0) {
                            return null;
                        }

                        // The test runs while holding TransportTestState.lock, so the state cannot
                        // be cleared halfway through a run.
                        VigoTransportTest.dispatchTests(testName, VigoGlobals.context, mode);
                    }

                    if (mode == VigoTransportTest.TestType.API_TEST) break;

                    try {
                        TransportTestState tss = TransportTestState.current;
                        // An interval of 0 or a cleared state ends the loop after one run.
                        // cancel(true) interrupts the sleep, and the loop condition then sees
                        // isCancelled().
                        if (tss == null || tss.interval == 0L) break;
                        Thread.sleep(tss.interval);
                    } catch (InterruptedException ignored) {
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }
        };

        VigoGlobals.transportTestTask = task;
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queueing behind serial
        // AsyncTasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Looks the method up on the runtime class only. Any lookup or call failure counts as false.
     */
    public static boolean hasNonNullGetter(String methodName, Parcelable obj) {
        try {
            Method m = obj.getClass().getDeclaredMethod(methodName);
            m.setAccessible(true);
            if (m.invoke(obj) != null) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Always writes exactly one byte and two ints. The byte is -1 and both ints are -1 when the
     * sticky broadcast or any extra is missing, or when reading fails.
     */
    public static void writeBatteryState(Context ctx, VigoMetricBlock out) {
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver only returns the current sticky battery broadcast; nothing stays
            // registered.
            Intent batteryStatus = ctx.registerReceiver(null, filter);

            if (batteryStatus == null) {
                out.writeByte((byte) -1);
                out.writeInt(-1);
                out.writeInt(-1);
                return;
            }

            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (status == -1 || level == -1 || scale == -1) {
                out.writeByte((byte) -1);
                out.writeInt(-1);
                out.writeInt(-1);
                return;
            }

            // 1: charging or full, 2: above 15%, 3: at most 15%, 0: level unknown
            byte stateCode = 2;
            if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL) {
                stateCode = 1;
            } else if (level > 0 && scale > 0) {
                // Example: level 15 of scale 100 gives 0.15, which is not above 0.15, so code 3.
                // Level 16 gives code 2. A non-positive level or scale while not charging gives 0.
                if (!((float) level / scale > 0.15f)) {
                    stateCode = 3;
                }
            } else {
                stateCode = 0;
            }

            out.writeByte(stateCode);
            out.writeInt(level);
            out.writeInt(scale);

        } catch (Exception ex) {
            out.writeByte((byte) -1);
            out.writeInt(-1);
            out.writeInt(-1);
        }
    }

    /**
     * Writes one scan-result record: byte 2 for the connected BSSID and 1 otherwise, then level,
     * BSSID, frequency, center frequencies, channel width and Wi-Fi standard. connected must not
     * be null, since it is unboxed.
     */
    public static void writeWifiScanResult(
            VigoMetricBlock out, String bssid, ScanResult sr, Boolean connected
    ) {
        out.writeByte(connected ? (byte) 2 : (byte) 1);
        out.writeShort(sr.level <= Short.MAX_VALUE && sr.level >= Short.MIN_VALUE ?
                (short) sr.level :
                Short.MAX_VALUE);
        out.writeString(bssid);
        out.writeInt(sr.frequency);

        // The Wi-Fi standard is -1 below API 30 and Byte.MIN_VALUE when the reflective getter
        // lookup fails.
        byte wifiStandard = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                (hasNonNullGetter("getWifiStandard", sr) ?
                        (byte) sr.getWifiStandard() :
                        Byte.MIN_VALUE) :
                (byte) -1;

        out.writeInt(sr.centerFreq0);
        out.writeInt(sr.centerFreq1);
        out.writeByte((byte) sr.channelWidth);
        out.writeByte(wifiStandard);
        out.commit();
    }

    /**
     * Example: accumulated 1200, startedAt 5000 and elapsedRealtime 8000 give 1200 + 3000 = 4200.
     * With startedAt 0 or -1 the result is just 1200.
     */
    public static int currentTimeOffset() {
        TimeOffsetCache<Integer, Long> cache = cachedTimeOffset;
        int v;
        synchronized (cache) {
            v = cache.accumulated;
            if (cache.startedAt.longValue() != 0L && cache.startedAt.longValue() != -1L) {
                v += (int) (SystemClock.elapsedRealtime() - cache.startedAt);
            }
        }
        return v;
    }

    /**
     * Writes the connected access point and a filtered list of scan results into out. On any
     * failure out is rewound to its starting position. BSSIDs are written without colons, and scan
     * results whose stripped BSSID is not 12 characters long are skipped.
     */
    public final void writeWifiInfo(VigoMetricBlock out) {
        int mark = out.position;
        VigoMetricBlock block = VigoMetricBlock.obtain();
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiManager.isWifiEnabled()) {
                List<ScanResult> scanResults;
                String currentBssid = "";
                ConnectivityManager connManager = this.connectivityManager;

                int sdk = Build.VERSION.SDK_INT;

                if (sdk >= Build.VERSION_CODES.Q) {
                    Network network = connManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nc = connManager.getNetworkCapabilities(network);
                        if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            WifiInfo wi = wifiManager.getConnectionInfo();
                            if (wi != null) {
                                String rawBssid = wi.getBSSID();
                                if (rawBssid != null) {
                                    currentBssid = rawBssid.replace(":", "");
                                    // RSSI is bucketed into levels 0 to 4 by calculateSignalLevel
                                    // with 5 levels, not written in dBm.
                                    short rssi =
                                            (short) WifiManager.calculateSignalLevel(wi.getRssi(), 5);

                                    byte wifiStandard =
                                            sdk >= Build.VERSION_CODES.R ? ((byte) wi.getWifiStandard()) :
                                                    Byte.MIN_VALUE;

                                    block.writeByte((byte) 2);
                                    block.writeShort(
                                            rssi <= Short.MAX_VALUE && rssi >= Short.MIN_VALUE ?
                                                    rssi :
                                                    Short.MAX_VALUE);
                                    block.writeString(currentBssid);
                                    block.writeInt(wi.getFrequency());
                                    // The connected entry has no channel data, so both center
                                    // frequencies, the channel width and (below API 30) the Wi-Fi
                                    // standard are placeholders.
                                    block.writeInt(-1);
                                    block.writeInt(-1);
                                    block.writeByte((byte) -1);
                                    block.writeByte(wifiStandard);
                                }
                            }
                        }
                    }
                } else {
                    NetworkInfo ni = connManager != null ? connManager.getActiveNetworkInfo() : null;
                    if (ni != null && ni.isConnectedOrConnecting()
                            && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiInfo wi = wifiManager.getConnectionInfo();
                        if (wi != null) {
                            String rawBssid = wi.getBSSID();
                            if (rawBssid != null) {
                                currentBssid = rawBssid.replace(":", "");
                                short rssi =
                                        (short) WifiManager.calculateSignalLevel(wi.getRssi(), 5);

                                block.writeByte((byte) 2);
                                block.writeShort(rssi <= Short.MAX_VALUE && rssi >= Short.MIN_VALUE ?
                                        rssi :
                                        Short.MAX_VALUE);
                                block.writeString(currentBssid);
                                block.writeInt(wi.getFrequency());
                                block.writeInt(-1);
                                block.writeInt(-1);
                                block.writeByte((byte) -1);
                                block.writeByte((byte) -1);
                            }
                        }
                    }
                }

                scanResults = wifiManager.getScanResults();
                Collections.sort(scanResults, new ScanResultComparator());

                int count = 0;
                for (ScanResult sr : scanResults) {
                    String rawBssid = sr.BSSID;
                    if (rawBssid != null) {
                        String bssid = rawBssid.replace(":", "");
                        if (12 != bssid.length()) continue;

                        if (bssid.equals(currentBssid)) {
                            writeWifiScanResult(out, bssid, sr, true);
                            ++count;
                        } else if (count <= 5 || WifiManager.calculateSignalLevel(sr.level, 5) >= 3) {
                            writeWifiScanResult(out, bssid, sr, false);
                            ++count;
                        }
                    }
                }

                if (scanResults.size() == 0) {
                    out.append(block);
                }
            }
            block.release();
            out.commit();
        } catch (Exception ex) {
            block.release();
            out.position = mark;
        }
    }

    public final boolean hasNotifyTargets() {
        return notifyTargets.size() > 0;
    }

    /**
     * API 29 and above only. Below that, nothing is written, not even the timestamp. Writes the
     * time into out, then one record per GSM, WCDMA, LTE or NR strength. Other CellSignalStrength
     * types are skipped.
     */
    public final void writeCellSignalStrengths(
            SignalStrength ss, VigoMetricBlock out, long elapsedNano
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        VigoMetricBlock block = VigoMetricBlock.obtain();
        block.start = 0;
        block.reset();

        try {
            int elapsedMs = (int) elapsedNano;
            out.writeInt(elapsedMs);

            for (CellSignalStrength css : ss.getCellSignalStrengths()) {
                if (css instanceof CellSignalStrengthGsm) {
                    CellInfoEncoder.writeGsmSignal(
                            (CellSignalStrengthGsm) css, block, true, 0L
                    );
                } else if (css instanceof CellSignalStrengthWcdma) {
                    CellInfoEncoder.writeWcdmaSignal(
                            (CellSignalStrengthWcdma) css, block, true, 0L
                    );
                } else if (css instanceof CellSignalStrengthLte) {
                    CellInfoEncoder.writeLteSignal(
                            (CellSignalStrengthLte) css, block, true, 0L
                    );
                } else if (css instanceof CellSignalStrengthNr) {
                    CellInfoEncoder.writeNrSignal(
                            (CellSignalStrengthNr) css, block, true, 0L
                    );
                }
            }

            out.append(block);

        } catch (Exception ex) {
            out.reset();
        } finally {
            out.commit();
            block.release();
        }
    }

    /**
     * Serializes every queued event bucket into root, oldest first, under the queue lock. Each
     * bucket contributes its network block, its header and a payload of host and address counters.
     * Whatever happens inside one bucket, the finally block releases all its blocks and recycles
     * it. A bucket that failed to serialize is therefore dropped, not retried.
     */
    public final void flushEventQueue(VigoMetricBlock root, VigoMetricBlock netBuf,
                                      long elapsedNano) {
        if (!reportingEnabled) return;

        try {
            synchronized (eventQueue) {
                eventQueue.process(new EventSnapshotFunction(this, elapsedNano));

                // Drains the queue; once a single bucket is left, a fresh one takes its place
                boolean done = eventQueue.isEmpty();

                while (!done) {
                    boolean last = true;

                    VigoBucketSet head;
                    // When only one bucket is left, it is swapped for a fresh one seeded with
                    // netBuf, so the queue is never left empty after a flush. The swapped-out
                    // bucket is the last one written, which ends the loop.
                    if (!eventQueue.isEmpty() && eventQueue.head.next == null) {
                        VigoBucketSet snap = VigoBucketSet.pool.obtain();
                        snap.released.set(false);

                        snap.network = VigoMetricBlock.obtain();
                        snap.network.append(netBuf);

                        snap.header = VigoMetricBlock.obtain();
                        // Every bucket header has the same layout: time, total received bytes,
                        // bytes received by callingUid, then the shared sequence number.
                        snap.header.writeInt((int) elapsedNano);
                        snap.header.writeLong(TrafficStats.getTotalRxBytes());
                        snap.header.writeLong(TrafficStats.getUidRxBytes(VigoGlobals.callingUid));
                        snap.header.writeInt(sequenceCounter.incrementAndGet());

                        VigoMetricBlock ed = VigoMetricBlock.obtain();

                        ed.start = 0;
                        ed.reset();

                        snap.signals = ed;

                        snap.activeCells = VigoMetricBlock.obtain();
                        snap.neighbourCells = VigoMetricBlock.obtain();

                        head = eventQueue.swap(snap);
                    } else {
                        head = eventQueue.poll();
                        last = false;
                    }

                    VigoMetricBlock payload = VigoMetricBlock.obtain();
                    payload.start = 0;
                    payload.reset();

                    try {
                        // Counts are cast to short and lengths to byte, so a bucket needs at most
                        // 32767 entries of each kind and address and payload arrays of at most 127
                        // bytes to be read back correctly.
                        payload.writeShort((short) head.hostStats.size());
                        for (Map.Entry<Pair<Byte, String>, VigoCounter> kv : head.hostStats.entrySet()) {
                            VigoCounter stat = kv.getValue();
                            payload.writeByte(kv.getKey().first);
                            payload.writeString(kv.getKey().second == null ? "" : kv.getKey().second);
                            payload.writeInt(stat.count);
                            payload.writeInt(stat.minDuration);
                            payload.writeInt(stat.maxDuration);
                            payload.writeInt(stat.firstTime);
                            payload.writeInt(stat.lastTime);
                            payload.writeLong(stat.totalDuration);
                            payload.writeInt(stat.successCount);
                            payload.writeInt(stat.failureCount);
                        }

                        payload.writeShort((short) head.addressStats.size());
                        for (Map.Entry<VigoCacheKey, EventCounter> entry : head.addressStats.entrySet()) {
                            EventCounter stat = entry.getValue();
                            payload.writeByte(entry.getKey().type);
                            payload.writeByte((byte) entry.getKey().address.length);
                            payload.writeBytes(entry.getKey().address.length, entry.getKey().address);
                            payload.writeByte((byte) entry.getKey().payload.length);
                            payload.writeBytes(entry.getKey().payload.length, entry.getKey().payload);
                            payload.writeInt(stat.count);
                            payload.writeInt(stat.duration);
                        }

                        payload.commit();

                        root.append(head.network);
                        root.append(head.header);
                        root.append(payload);
                    } catch (Exception ignored) {
                    } finally {
                        payload.release();
                        head.network.release();
                        head.signals.release();
                        head.activeCells.release();
                        head.neighbourCells.release();
                        head.header.release();
                        head.recycle();
                    }

                    done = last;
                }

                root.commit();
            }
        } catch (Exception ex) {
            // Any failure outside the per-bucket handling discards the whole queue and whatever
            // root already held.
            eventQueue.clear();
            root.reset();
        }
    }

    /**
     * Notify version of the same flush loop. For each batch, only its network block and header are
     * written to outer.
     */
    public final void flushNotifyQueue(VigoMetricBlock outer, VigoMetricBlock netBuilder, long elapsedNs) {
        if (!hasNotifyTargets()) return;

        try {
            synchronized (notifyQueue) {
                notifyQueue.process(new NotifySnapshotFunction());
                boolean done = notifyQueue.isEmpty();
                while (!done) {
                    boolean last = true;
                    VigoSampleBatch batch;
                    if (!notifyQueue.isEmpty() && notifyQueue.head.next == null) {
                        VigoSampleBatch s = VigoSampleBatch.obtain();
                        s.network = VigoMetricBlock.obtain();
                        s.network.append(netBuilder);
                        s.header.writeInt((int) elapsedNs);
                        s.header.writeLong(TrafficStats.getTotalRxBytes());
                        s.header.writeLong(TrafficStats.getUidRxBytes(VigoGlobals.callingUid));
                        s.header.writeInt(sequenceCounter.incrementAndGet());
                        VigoMetricBlock events = VigoMetricBlock.obtain();
                        events.start = 0;
                        events.reset();
                        s.signals = events;
                        s.activeCells = VigoMetricBlock.obtain();
                        s.neighbourCells = VigoMetricBlock.obtain();
                        batch = notifyQueue.swap(s);
                    } else {
                        batch = notifyQueue.poll();
                        last = false;
                    }
                    try {
                        outer.append(batch.network);
                        outer.append(batch.header);
                    } catch (Exception ignored) {
                    } finally {
                        batch.network.release();
                        batch.signals.release();
                        batch.activeCells.release();
                        batch.neighbourCells.release();
                        batch.header.release();
                        batch.recycle();
                    }
                    done = last;
                }
                outer.commit();
            }
        } catch (Exception ex) {
            notifyQueue.clear();
            outer.reset();
        }
    }

    /**
     * Playback version of flushEventQueue: same head-swap loop over the given queue. Fresh
     * snapshots also get the currentTimeOffset() int in their header.
     */
    public final void flushQueue(
            VigoMetricBlock root,
            ShortsFeedViewModel<EventSnapshot> queue,
            VigoMetricBlock netBuilder,
            long elapsedNano
    ) {
        if (!playbackEnabled) return;

        try {
            synchronized (queue) {
                queue.process(new RadioSnapshotFunction());
                boolean done = queue.isEmpty();

                while (!done) {
                    boolean last = true;
                    EventSnapshot r;
                    if (!queue.isEmpty() && queue.head.next == null) {
                        EventSnapshot fresh = EventSnapshot.obtain();
                        fresh.network = VigoMetricBlock.obtain();
                        fresh.network.append(netBuilder);
                        VigoMetricBlock header = VigoMetricBlock.obtain();
                        fresh.header = header;
                        header.writeInt((int) elapsedNano);
                        header.writeLong(TrafficStats.getTotalRxBytes());
                        header.writeLong(TrafficStats.getUidRxBytes(VigoGlobals.callingUid));
                        header.writeInt(sequenceCounter.incrementAndGet());
                        VigoMetricBlock ed = VigoMetricBlock.obtain();
                        ed.start = 0;
                        ed.reset();
                        fresh.signals = ed;
                        fresh.activeCells = VigoMetricBlock.obtain();
                        fresh.neighbourCells = VigoMetricBlock.obtain();
                        fresh.header.writeInt(currentTimeOffset());
                        r = queue.swap(fresh);
                    } else {
                        r = queue.poll();
                        last = false;
                    }

                    VigoMetricBlock pb = VigoMetricBlock.obtain();
                    pb.start = 0;
                    pb.reset();

                    try {
                        // A zero host-stat count comes first, so this payload has the same layout
                        // as the event payload, with the host section empty.
                        pb.writeShort((short) 0);
                        pb.writeShort((short) r.addressStats.size());
                        for (Map.Entry<VigoCacheKey, EventCounter> kv : r.addressStats.entrySet()) {
                            EventCounter s = kv.getValue();
                            pb.writeByte(kv.getKey().type);
                            pb.writeByte((byte) kv.getKey().address.length);
                            pb.writeBytes(kv.getKey().address.length, kv.getKey().address);
                            pb.writeByte((byte) kv.getKey().payload.length);
                            pb.writeBytes(kv.getKey().payload.length, kv.getKey().payload);
                            pb.writeInt(s.count);
                            pb.writeInt(s.duration);
                        }

                        pb.commit();

                        root.append(r.network);
                        root.append(r.header);
                        root.append(pb);
                    } catch (Exception ignored) {
                    } finally {
                        r.network.release();
                        r.signals.release();
                        r.activeCells.release();
                        r.neighbourCells.release();
                        r.header.release();
                        pb.release();
                        r.recycle();
                    }

                    root.commit();
                    done = last;
                }
            }
        } catch (Exception ex) {
            queue.clear();
            root.reset();
        }
    }

    /**
     * Each timer is scheduled only if its future is null, under that task's Pair lock, so repeated
     * calls do not double-schedule. Both start immediately, at the period in milliseconds held in
     * Pair.second. The connectivity receiver is swapped atomically, and any previous receiver is
     * unregistered before the new one is registered.
     */
    public final void startTimers() {
        Pair s = VigoSchedule.primaryTask;

        synchronized (s) {
            if (VigoSchedule.primaryFuture == null) {
                VigoSchedule.primaryFuture =
                        scheduler.scheduleAtFixedRate((Runnable) s.first, 0L, (Long) s.second,
                                TimeUnit.MILLISECONDS);
            }
        }

        Pair e = VigoSchedule.secondaryTask;

        synchronized (e) {
            if (VigoSchedule.secondaryFuture == null) {
                VigoSchedule.secondaryFuture =
                        scheduler.scheduleAtFixedRate((Runnable) e.first, 0L, (Long) e.second,
                                TimeUnit.MILLISECONDS);
            }
        }

        VigoConnectivityReceiver newReceiver = new VigoConnectivityReceiver();
        VigoConnectivityReceiver old = receiverRef.getAndSet(newReceiver);

        if (old != null) VigoGlobals.context.unregisterReceiver(old);

        IntentFilter f = new IntentFilter();
        f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        VigoGlobals.context.registerReceiver(newReceiver, f);
    }

    /**
     * cancel(false) lets a run already in progress finish. The receiver is unregistered only if
     * one was registered.
     */
    public final void stopTimers() {
        synchronized (VigoSchedule.primaryTask) {
            Future t = VigoSchedule.primaryFuture;
            if (t != null) {
                t.cancel(false);
                VigoSchedule.primaryFuture = null;
            }
        }

        synchronized (VigoSchedule.secondaryTask) {
            Future t = VigoSchedule.secondaryFuture;
            if (t != null) {
                t.cancel(false);
                VigoSchedule.secondaryFuture = null;
            }
        }

        VigoConnectivityReceiver old = receiverRef.getAndSet(null);
        if (old != null) VigoGlobals.context.unregisterReceiver(old);
    }

    /**
     * One elapsedRealtime value stamps everything: a network snapshot written once and fanned out
     * to the event, playback and notify queues. Then -7 events for unfinished sessions, one event
     * URL when reporting is enabled, and one notify URL per notify target key.
     */
    public final void sendSnapshot(ArrayList cells) {
        VigoMetricBlock buf = VigoMetricBlock.obtain();

        try {
            long dt = SystemClock.elapsedRealtime();
            buf.position = 0;
            VigoMetricBlock net = writeNetworkSnapshot(dt, null, cells, buf);
            writeEventSnapshot(net, dt);
            writeRadioSnapshot(net, dt);
            writeNotifySnapshot(net, dt);

            for (int i = 0; i < VigoGlobals.players.size(); i++) {
                VideoPlayerDelegate player = VigoGlobals.players.get(VigoGlobals.players.keyAt(i));
                if (player != null &&
                        player.session != null &&
                        !player.session.finished) {
                    player.session.reportEvent((byte) -7, -1L, 0L, dt);
                }
            }

            if (reportingEnabled) {
                String eventUrl = "https://api.metrics.example" + "/uxzoom/3/notify";
                Uri.Builder eu = VigoGlobals.instance.buildEventUrl(dt, Uri.parse(eventUrl).buildUpon(), customKey);
                if (eu != null) {
                    PendingUri request = new PendingUri();
                    request.uri = eu.build();
                    request.timestamp = System.currentTimeMillis();
                    VideoPlayerDelegate.requestQueue.add(request);
                }
            }

            if (this.hasNotifyTargets()) {
                String baseNotify = "https://api.metrics.example" + "/uxzoom/3/notify";
                for (String key : notifyTargets.keySet()) {
                    Uri uri = buildNotifyUrl(dt, Uri.parse(baseNotify).buildUpon(), key).build();
                    PendingUri request = new PendingUri();
                    request.uri = uri;
                    request.timestamp = System.currentTimeMillis();
                    VideoPlayerDelegate.requestQueue.add(request);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the full network snapshot into out and returns out. Field order: connectivity type
     * and subtype shorts, telephony data network type short, network operator string, roaming
     * byte, data state byte, carrier-aggregation byte, SIM operator string. Then come the
     * subscription section, cell info, signal block, Wi-Fi block, battery, location providers,
     * bandwidths and registration entries. A failure outside the inner handlers resets out.
     */
    @SuppressLint("MissingPermission")
    public final VigoMetricBlock writeNetworkSnapshot(
            long dt, CellLocation cellLocation, ArrayList cellInfos, VigoMetricBlock out
    ) {
        try {
            ConnectivityManager connectivityManager = this.connectivityManager;

            int netType = -1;
            int netSubtype = -1;

            if (connectivityManager != null) {
                try {
                    NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                    if (ni != null) {
                        netType = ni.getType();
                        netSubtype = ni.getSubtype();
                    }
                } catch (Exception ex) {
                    // Fall back to the transport of the active network
                    try {
                        Network net = connectivityManager.getActiveNetwork();
                        if (net != null) {
                            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(net);
                            if (nc != null) {
                                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    netType = ConnectivityManager.TYPE_MOBILE;
                                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    netType = ConnectivityManager.TYPE_WIFI;
                                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                                    netType = ConnectivityManager.TYPE_BLUETOOTH;
                                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                    netType = ConnectivityManager.TYPE_ETHERNET;
                                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                    netType = ConnectivityManager.TYPE_VPN;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    netSubtype = -1;
                }
            }

            out.writeShort(
                    netType <= Short.MAX_VALUE && netType >= Short.MIN_VALUE ?
                            (short) netType :
                            (short) -1
            );

            out.writeShort(netSubtype <= Short.MAX_VALUE && netSubtype >= Short.MIN_VALUE ?
                    (short) netSubtype :
                    (short) -1);

            TelephonyManager telMgr = this.telephonyManager;
            Context ctx = this.context;

            if (telMgr != null) {
                try {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            out.writeShort(telMgr.getNetworkType() <= Short.MAX_VALUE &&
                                    telMgr.getNetworkType() >= Short.MIN_VALUE ?
                                    (short) telMgr.getNetworkType() :
                                    (short) -1);
                        } else if (m1.a_2.a(ctx, "android.permission.READ_PHONE_STATE")
                                != PackageManager.PERMISSION_GRANTED
                                && m1.a_2.a(ctx, "android.permission.READ_BASIC_PHONE_STATE")
                                != PackageManager.PERMISSION_GRANTED) {
                            out.writeShort((short) -1);
                        } else {
                            out.writeShort(telMgr.getDataNetworkType() <= Short.MAX_VALUE &&
                                    telMgr.getDataNetworkType() >= Short.MIN_VALUE ?
                                    (short) telMgr.getDataNetworkType() :
                                    (short) -1);
                        }
                    } catch (Exception ex) {
                        out.writeShort((short) -1);
                    }

                    String netOperator;
                    int subId;
                    // The operator comes from the active data subscription on API 30 and above.
                    // Otherwise it comes from the default data subscription. Only when both are -1
                    // (SubscriptionManager.INVALID_SUBSCRIPTION_ID) does the plain
                    // TelephonyManager value apply. The SIM operator below uses the same order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            && (subId = SubscriptionManager.getActiveDataSubscriptionId()) != -1) {
                        netOperator =
                                telMgr.createForSubscriptionId(subId).getNetworkOperator();
                    } else {
                        int defaultSubId = SubscriptionManager.getDefaultDataSubscriptionId();
                        netOperator = defaultSubId != -1 ?
                                telMgr.createForSubscriptionId(defaultSubId).getNetworkOperator() :
                                telMgr.getNetworkOperator();
                    }

                    out.writeString(netOperator);
                    byte netRoaming = telMgr.isNetworkRoaming() ? (byte) 1 : (byte) 0;

                    if (out.ensureCapacity(1)) {
                        out.buffer[out.position++] = netRoaming;
                    }

                    // Data states above 127 are written as -1.
                    out.writeByte(telMgr.getDataState() > Byte.MAX_VALUE ?
                            (byte) -1 :
                            (byte) telMgr.getDataState());

                    out.writeByte(networkRoamingFlag);

                    String simOperator;
                    int simSubId;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            && (simSubId = SubscriptionManager.getActiveDataSubscriptionId()) != -1) {
                        simOperator =
                                telMgr.createForSubscriptionId(simSubId).getSimOperator();
                    } else {
                        int defaultSubId = SubscriptionManager.getDefaultDataSubscriptionId();
                        simOperator = defaultSubId != -1 ?
                                telMgr.createForSubscriptionId(defaultSubId).getSimOperator() :
                                telMgr.getSimOperator();
                    }

                    out.writeString(simOperator);
                } catch (Exception ex) {
                    out.writeShort((short) -1);
                    out.writeString("");
                    out.writeByte((byte) -1);
                    out.writeByte((byte) -1);
                    out.writeByte((byte) -1);
                    out.writeString("");
                }
            } else {
                // Without a TelephonyManager, the same field kinds are written with placeholders:
                // a -1 short, an empty string, three -1 bytes and an empty string. This keeps
                // later fields at their expected positions.
                out.writeShort((short) -1);
                out.writeString("");
                out.writeByte((byte) -1);
                out.writeByte((byte) -1);
                out.writeByte((byte) -1);
                out.writeString("");
            }

            // Section 0 holds one MCC/MNC short pair per active subscription. Unparsable or
            // missing strings become 0/0. The section is left empty unless the READ_PHONE_STATE
            // lookup returns PERMISSION_GRANTED.
            VigoMetricBlock subSummary = VigoMetricBlock.obtain();

            try {
                subSummary.beginSection((short) 0);
                if (m1.a_2.a(ctx, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    try {
                        SubscriptionManager sm =
                                (SubscriptionManager) ctx.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                        if (sm != null && sm.getActiveSubscriptionInfoList() != null) {
                            for (SubscriptionInfo info : sm.getActiveSubscriptionInfoList()) {
                                int mcc, mnc;

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    mcc = info.getMcc();
                                    mnc = info.getMnc();
                                } else {
                                    try {
                                        mcc = info.getMccString() != null ?
                                                Integer.parseInt(info.getMccString()) :
                                                0;
                                        mnc = info.getMncString() != null ?
                                                Integer.parseInt(info.getMncString()) :
                                                0;
                                    } catch (NumberFormatException ex) {
                                        mcc = 0;
                                        mnc = 0;
                                    }
                                }
                                subSummary.writeShort((short) mcc);
                                subSummary.writeShort((short) mnc);
                            }

                            subSummary.commit();
                        } else {
                            subSummary.reset();
                        }
                    } catch (Exception ex) {
                        subSummary.reset();
                    }
                }
                out.append(subSummary);
            } catch (Exception ignored) {
            } finally {
                subSummary.release();
            }

            CellLocation cellLoc;
            // A CellLocation passed in by onCellLocationChanged is used as is. Otherwise it is
            // fetched only when the lookup for ACCESS_COARSE_LOCATION (below API 30) or
            // ACCESS_FINE_LOCATION (API 30 and above) returns PERMISSION_GRANTED.
            if (cellLocation == null) {
                try {
                    int sdk = Build.VERSION.SDK_INT;
                    cellLoc = (sdk < Build.VERSION_CODES.R &&
                            m1.a_2.a(ctx, "android.permission.ACCESS_COARSE_LOCATION")
                                    == PackageManager.PERMISSION_GRANTED
                            || sdk >= Build.VERSION_CODES.R &&
                            m1.a_2.a(ctx, "android.permission.ACCESS_FINE_LOCATION")
                                    == PackageManager.PERMISSION_GRANTED)
                            && telMgr != null ? telMgr.getCellLocation() : null;
                } catch (Exception ex) {
                    cellLoc = cellLocation;
                }
            } else {
                cellLoc = cellLocation;
            }

            try {
                writeCellInfo(dt, cellLoc, cellInfos, out);
            } catch (Exception e) {
                // Stands in for writeCellInfo's output: placeholder LAC, CID and PSC, followed by
                // three zero shorts.
                out.writeShort((short) -1);
                out.writeInt(-1);
                out.writeShort((short) -1);
                out.writeShort((short) 0);
                out.writeShort((short) 0);
                out.writeShort((short) 0);
            }

            // The signal block is always committed and appended, even when empty. API 28 uses the
            // reflective GSM/LTE reader, API 29 and above the per-technology reader, and below API
            // 28 nothing is written.
            VigoMetricBlock cellSnap = VigoMetricBlock.obtain();
            cellSnap.start = 0;
            cellSnap.reset();

            try {
                if (telMgr != null) {
                    try {
                        SignalStrength sig;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                (sig = telMgr.getSignalStrength()) != null) {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    this.writeCellSignalStrengths(sig, cellSnap, dt);
                                } else {
                                    writeGsmSignal(sig, cellSnap, dt);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception ex) {
                        cellSnap.reset();
                    }
                }
            } finally {
                cellSnap.commit();
                out.append(cellSnap);
                cellSnap.release();
            }

            VigoMetricBlock wifiSnap = VigoMetricBlock.obtain();
            wifiSnap.start = 0;
            wifiSnap.reset();

            try {
                boolean coarseGranted = m1.a_2.a(ctx,
                        "android.permission.ACCESS_COARSE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED;

                boolean fineGranted = m1.a_2.a(ctx,
                        "android.permission.ACCESS_FINE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED;

                boolean wifiStateGranted =
                        m1.a_2.a(ctx,
                                "android.permission.ACCESS_WIFI_STATE"
                        ) == PackageManager.PERMISSION_GRANTED;

                // Below API 28 any one of the three grants is enough. API 28, and API 29 for apps
                // targeting below 29, need a location grant plus ACCESS_WIFI_STATE. API 29 and
                // above with target 29 or above need fine location plus ACCESS_WIFI_STATE.
                boolean shouldWrite = coarseGranted ||
                        fineGranted ||
                        wifiStateGranted;

                int targetSdk = VigoGlobals.context.getApplicationInfo().targetSdkVersion;
                int sdk = Build.VERSION.SDK_INT;

                if (sdk == Build.VERSION_CODES.P ||
                        (sdk == Build.VERSION_CODES.Q
                                && targetSdk
                                < Build.VERSION_CODES.Q)) {
                    shouldWrite =
                            (coarseGranted || fineGranted) && wifiStateGranted;
                } else if (sdk >= Build.VERSION_CODES.Q
                        && targetSdk
                        >= Build.VERSION_CODES.Q) {
                    shouldWrite = fineGranted && wifiStateGranted;
                }

                if (shouldWrite) {
                    this.writeWifiInfo(wifiSnap);
                }

                out.append(wifiSnap);

            } catch (Exception ignored) {
            } finally {
                wifiSnap.release();
            }

            writeBatteryState(ctx, out);
            writeLocationProviders(ctx, out);

            // One int per reported cell bandwidth. The block stays empty when none have been
            // reported.
            VigoMetricBlock bwBlock = VigoMetricBlock.obtain();
            bwBlock.start = 0;
            bwBlock.reset();

            try {
                if (this.cellBandwidths != null) {
                    for (int bw : this.cellBandwidths) {
                        bwBlock.writeInt(bw);
                    }
                } else {
                    bwBlock.reset();
                }
                bwBlock.commit();
                out.append(bwBlock);
            } catch (Exception ex) {
                bwBlock.reset();
                out.append(bwBlock);
            } finally {
                bwBlock.release();
            }

            writeCellRegistration(ctx, out);
            return out;
        } catch (Exception ex) {
            out.reset();
        }

        return out;
    }

    public final void appendSignalToEvents(VigoMetricBlock b) {
        if (!reportingEnabled) return;

        try {
            synchronized (eventQueue) {
                eventQueue.process(new VigoFirstAppendFunction(b));
            }
        } catch (Exception ignored) {
        }
    }

    public final void appendSignalToNotify(VigoMetricBlock b) {
        if (!hasNotifyTargets()) return;

        try {
            synchronized (notifyQueue) {
                notifyQueue.process(new VigoSecondAppendFunction(b));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The token is handed to addHost at most once per instance, and only while a transport test
     * state exists. sentTokens is only ever added to.
     */
    public final void reportDnsEvent(int timeMs, String token) {
        if (reportingEnabled) {
            try {
                synchronized (eventQueue) {
                    eventQueue.process(new DnsEventFunction(token, timeMs));
                }

                if (TransportTestState.current != null && sentTokens.add(token)) {
                    VigoTransportTest.addHost(token);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void reportConnectEvent(int tier, String token, long elapsedTime) {
        if (reportingEnabled) {
            try {
                synchronized (eventQueue) {
                    eventQueue.process(new ConnectEventFunction(this, token, tier, elapsedTime));
                }

                if (TransportTestState.current != null && sentTokens.add(token)) {
                    VigoTransportTest.addHost(token);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void enqueueRawEvent(byte opcode, int durationMs, byte[] tierBytes, byte[] domainBytes) {
        if (!reportingEnabled) return;

        try {
            synchronized (eventQueue) {
                eventQueue.process(new VigoCounterFunction(opcode, durationMs, tierBytes, domainBytes));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * API_TEST needs reporting and queues one raw event. PLAYBACK_TEST needs playback and adds the
     * result to every player session queue. The domain's resolved address bytes (4 for IPv4, 16
     * for IPv6) go in as the address. A name that cannot be resolved drops the event.
     */
    public final void runTransportTest(
            VigoTransportTest.TestType discriminator,
            byte eventCode,
            int durationMs,
            String domain,
            byte[] payloadBytes
    ) {
        switch (discriminator) {
            case API_TEST:
                if (!reportingEnabled) break;

                try {
                    InetAddress inet = InetAddress.getByName(domain);
                    enqueueRawEvent(
                            eventCode,
                            durationMs,
                            inet.getAddress(),
                            payloadBytes
                    );
                } catch (UnknownHostException ignored) {
                } catch (Exception ignored) {
                }
                break;

            case PLAYBACK_TEST:
                if (!playbackEnabled) break;

                try {
                    InetAddress inet = InetAddress.getByName(domain);
                    for (int i = 0; i < VigoGlobals.players.size(); i++) {
                        VideoPlayerDelegate delegate = VigoGlobals.players.get(VigoGlobals.players.keyAt(i));
                        if (delegate != null) {
                            PlaybackSession session = delegate.session;
                            if (session != null) {
                                byte[] address = inet.getAddress();
                                try {
                                    synchronized (session.queue) {
                                        session.queue.process(new TransportResultFunction(
                                                eventCode,
                                                durationMs,
                                                address,
                                                payloadBytes
                                        ));
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the current event report URL and queues it for sending, unless reporting is
     * stopped.
     */
    public final void sendHeartbeat() {
        try {
            if (!VigoGlobals.stopped) {

                long now = SystemClock.elapsedRealtime();

                Uri.Builder uriBuilder = VigoGlobals.instance.buildEventUrl(
                        now,
                        Uri.parse("https://api.metrics.example/uxzoom/3/notify").buildUpon(),
                        customKey
                );

                if (uriBuilder != null) {
                    PendingUri request = new PendingUri();
                    request.uri = uriBuilder.build();
                    request.timestamp = System.currentTimeMillis();
                    VideoPlayerDelegate.requestQueue.add(request);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a new session with optional custom fields.
     *
     * <p>Validates and stores the custom fields, generates a new session ID and writes the
     * session buffer with the session ID, the current time and the local time zone offset.</p>
     *
     * <p>It then:
     * <ul>
     *   <li>Writes network and cell metadata into a metric block</li>
     *   <li>Captures an event snapshot</li>
     *   <li>Starts the API transport test</li>
     * </ul>
     * </p>
     *
     * @param customerId   identifier sent as the service id of the session.
     * @param customFields Optional custom key-value metadata (at most 10 entries, keys and values
     *                     of at most 80 characters).
     */
    public final void startSession(String customerId, Map<String, String> customFields) {
        // Validation runs before any field is changed, so a rejected map leaves the previous
        // custom fields and key in place. Null keys or values throw NullPointerException to the
        // caller.
        if (customFields != null) {
            if (customFields.size() > 10) {
                throw new IllegalArgumentException("Too big custom fields map");
            }
            for (Map.Entry<String, String> entry : customFields.entrySet()) {
                if (entry.getKey().length() > 80) {
                    throw new IllegalArgumentException(
                            "Too long key: " + entry.getKey());
                }
                if (entry.getValue().length() > 80) {
                    throw new IllegalArgumentException(
                            "Too long value: " + entry.getValue());
                }
            }
        }

        this.customFields = customFields;
        this.customKey = customerId;

        try {
            reportingEnabled = true;
            sessionId = UUID.randomUUID().toString();

            // Clearing the intervals restarts sumIntervals() from 0 for the new session.
            cellIdentityRegistry.intervals.clear();

            try {
                sessionBuffer.beginSection((short) 7);
                VigoMetricBlock sb = sessionBuffer;

                sb.writeString(sessionId);
                sb.writeLong(System.currentTimeMillis());
                // Offset in minutes: UTC+3 gives 10800000 / 60000 = 180, and UTC-5 gives -300.
                sb.writeShort(
                        (short) (Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis())
                                / 60000)
                );
                sb.commit();
                sb.seal();
            } catch (Exception ex) {
                sessionBuffer.reset();
            }

            VigoMetricBlock out = VigoMetricBlock.obtain();
            try {
                long dt = SystemClock.elapsedRealtime();
                out.position = 0;
                writeNetworkSnapshot(dt, null, null, out);
                writeEventSnapshot(out, dt);

                // No host name is passed, so only the reference hosts are resolved and the
                // transport test runs once.
                runConnectivityTests(null, VigoTransportTest.TestType.API_TEST);
            } catch (Exception ignored) {
            } finally {
                out.release();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Closes the buckets the queue processor hands over, then pushes a new open bucket seeded with
     * inner. Closing adds sumIntervals() and the time to the header. It then appends the wrapped
     * active and neighbour cell blocks and the signal block to the bucket's network block, in that
     * order.
     */
    public final void writeEventSnapshot(VigoMetricBlock inner, long elapsedNano) {
        if (!reportingEnabled) return;

        try {
            synchronized (eventQueue) {

                eventQueue.process(new ShortsFeedViewModel.QueueProcessor() {
                    @Override
                    public final Object apply(Object o) {
                        VigoBucketSet bucket = (VigoBucketSet) o;
                        if (bucket != null) {
                            bucket.header.writeInt(Vigo.this.sumIntervals());
                            bucket.header.writeInt((int) elapsedNano);
                            VigoMetricBlock active = VigoMetricBlock.obtain();
                            active.start = 0;
                            active.reset();
                            VigoMetricBlock neighbours = VigoMetricBlock.obtain();
                            neighbours.start = 0;
                            neighbours.reset();
                            active.append(bucket.activeCells);
                            neighbours.append(bucket.neighbourCells);
                            active.commit();
                            neighbours.commit();
                            bucket.network.append(active);
                            bucket.network.append(neighbours);
                            bucket.network.append(bucket.signals);
                            return bucket;
                        }
                        return null;
                    }
                });
                // The new bucket's header uses the layout shared by all queues: time, total
                // received bytes, callingUid's received bytes, sequence number.
                VigoBucketSet s = VigoBucketSet.pool.obtain();
                s.released.set(false);

                s.network = VigoMetricBlock.obtain();
                s.network.append(inner);

                s.header = VigoMetricBlock.obtain();
                s.header.writeInt((int) elapsedNano);
                s.header.writeLong(TrafficStats.getTotalRxBytes());

                s.header.writeLong(TrafficStats.getUidRxBytes(VigoGlobals.callingUid));
                s.header.writeInt(sequenceCounter.incrementAndGet());

                VigoMetricBlock e = VigoMetricBlock.obtain();
                e.start = 0;
                e.reset();

                s.signals = e;

                s.activeCells = VigoMetricBlock.obtain();
                s.neighbourCells = VigoMetricBlock.obtain();

                eventQueue.push(s);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Notify version of writeEventSnapshot. It runs VigoMergeFunction over the queue, then pushes
     * a new batch seeded with netBuilder.
     */
    public final void writeNotifySnapshot(VigoMetricBlock netBuilder, long elapsedNs) {
        if (!hasNotifyTargets()) return;
        try {
            synchronized (notifyQueue) {
                notifyQueue.process(new VigoMergeFunction());
                try {
                    VigoSampleBatch s = VigoSampleBatch.obtain();
                    s.network = VigoMetricBlock.obtain();
                    s.network.append(netBuilder);
                    s.header = VigoMetricBlock.obtain();
                    s.header.writeInt((int) elapsedNs);
                    s.header.writeLong(TrafficStats.getTotalRxBytes());
                    s.header.writeLong(TrafficStats.getUidRxBytes(VigoGlobals.callingUid));
                    s.header.writeInt(sequenceCounter.incrementAndGet());
                    VigoMetricBlock events = VigoMetricBlock.obtain();
                    events.start = 0;
                    events.reset();
                    s.signals = events;
                    s.activeCells = VigoMetricBlock.obtain();
                    s.neighbourCells = VigoMetricBlock.obtain();
                    notifyQueue.push(s);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds one playback snapshot from inner and hands it to every player delegate that has a
     * session. The header carries the extra currentTimeOffset() int that flushQueue also writes.
     */
    public final void writeRadioSnapshot(VigoMetricBlock inner, long elapsedNano) {
        if (!playbackEnabled) return;

        synchronized (notifyLock) {
            try {
                EventSnapshot s = EventSnapshot.obtain();
                s.network = VigoMetricBlock.obtain();
                s.network.append(inner);

                VigoMetricBlock header = VigoMetricBlock.obtain();
                s.header = header;
                header.writeInt((int) elapsedNano);
                header.writeLong(TrafficStats.getTotalRxBytes());
                header.writeLong(TrafficStats.getUidRxBytes(VigoGlobals.callingUid));
                header.writeInt(sequenceCounter.incrementAndGet());

                VigoMetricBlock r = VigoMetricBlock.obtain();
                r.start = 0;
                r.reset();

                s.signals = r;
                s.activeCells = VigoMetricBlock.obtain();
                s.neighbourCells = VigoMetricBlock.obtain();

                s.header.writeInt(currentTimeOffset());

                for (int i = 0; i < VigoGlobals.players.size(); i++) {
                    VideoPlayerDelegate delegate = VigoGlobals.players.get(VigoGlobals.players.keyAt(i));
                    if (delegate != null && delegate.session != null) {
                        delegate.session.addSnapshot(s);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void broadcastCellEvent(VigoMetricBlock topCells, VigoMetricBlock secondCells) {
        if (!playbackEnabled) return;
        try {
            for (int i = 0; i < VigoGlobals.players.size(); i++) {
                VideoPlayerDelegate delegate = VigoGlobals.players.get(VigoGlobals.players.keyAt(i));
                if (delegate != null) {
                    PlaybackSession session = delegate.session;
                    if (session != null) {
                        try {
                            synchronized (session.queue) {
                                session.queue.process(new CellBroadcastFunction(topCells, secondCells));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the CellLocation from the callback, so the snapshot does not query it again.
     */
    @Override
    public final void onCellLocationChanged(CellLocation location) {
        if (playbackEnabled || reportingEnabled || hasNotifyTargets()) {
            VigoMetricBlock out;
            try {
                out = VigoMetricBlock.obtain();
            } catch (Exception e) {
                return;
            }

            try {
                try {
                    long dt = SystemClock.elapsedRealtime();
                    out.position = 0;
                    writeNetworkSnapshot(dt, location, null, out);
                    writeEventSnapshot(out, dt);
                    writeRadioSnapshot(out, dt);
                    writeNotifySnapshot(out, dt);
                } finally {
                    out.release();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The work runs on a new thread so the telephony callback returns at once. State 0
     * (DATA_DISCONNECTED) and 2 (DATA_CONNECTED) trigger a full snapshot. Only 2 also reports the
     * -7 event to unfinished sessions and queues the event and notify URLs.
     */
    @Override
    public final void onDataConnectionStateChanged(int state, int networkType) {
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                if (!(playbackEnabled || reportingEnabled || hasNotifyTargets())) return;

                long dt = SystemClock.elapsedRealtime();

                try {
                    if (state == 0 || state == 2) {
                        VigoMetricBlock out = VigoMetricBlock.obtain();

                        try {
                            out.position = 0;
                            writeNetworkSnapshot(dt, null, null, out);
                            writeEventSnapshot(out, dt);
                            writeRadioSnapshot(out, dt);
                            writeNotifySnapshot(out, dt);
                        } catch (Exception ignored) {
                        } finally {
                            out.release();
                        }

                        if (state == 2) {
                            if (playbackEnabled) {
                                for (int i = 0; i < VigoGlobals.players.size(); i++) {
                                    VideoPlayerDelegate delegate =
                                            VigoGlobals.players.get(VigoGlobals.players.keyAt(i));
                                    if (delegate != null &&
                                            delegate.session != null &&
                                            !delegate.session.finished) {
                                        delegate.session.reportEvent((byte) -7, -1L, 0L, dt);
                                    }
                                }
                            }

                            if (reportingEnabled) {
                                String eventUrl = "https://api.metrics.example" + "/uxzoom/3/notify";
                                Uri.Builder pb = VigoGlobals.instance.buildEventUrl(dt,
                                        Uri.parse(eventUrl).buildUpon(), customKey);

                                if (pb != null) {
                                    PendingUri request = new PendingUri();
                                    request.uri = pb.build();
                                    request.timestamp = System.currentTimeMillis();
                                    VideoPlayerDelegate.requestQueue.add(request);
                                }
                            }

                            if (hasNotifyTargets()) {
                                String baseUrl = "https://api.metrics.example" + "/uxzoom/3/notify";
                                for (String key : notifyTargets.keySet()) {
                                    Uri uri =
                                            buildNotifyUrl(dt, Uri.parse(baseUrl).buildUpon(), key).build();
                                    PendingUri request = new PendingUri();
                                    request.uri = uri;
                                    request.timestamp = System.currentTimeMillis();
                                    VideoPlayerDelegate.requestQueue.add(request);
                                }
                            }
                        }
                    }

                } catch (Exception ignored) {
                }
            }
        };

        try {
            new Thread(r).start();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Derives the carrier-aggregation flag and caches the cell bandwidths, then takes a full
     * snapshot if any channel is active. The hidden isUsingCarrierAggregation method is only tried
     * up to API 28. Later levels, and any reflection failure, give -1.
     */
    @Override
    public final void onServiceStateChanged(ServiceState state) {
        int carrierAggregation;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                Method method = Class.forName("android.telephony.ServiceState")
                        .getDeclaredMethod("isUsingCarrierAggregation");
                method.setAccessible(true);
                carrierAggregation = ((Boolean) method.invoke(state)).booleanValue() ? 1 : 0;
            } else {
                carrierAggregation = -1;
            }
        } catch (Exception ex) {
            carrierAggregation = -1;
        }

        int[] intArray = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intArray = Arrays.copyOf(
                        state.getCellBandwidths(),
                        state.getCellBandwidths().length
                );
            }
        } catch (Exception ignored) {
        }

        // Without a reported value, more than one cell bandwidth means carrier aggregation
        int flag = 1;
        // Examples with no reported value (-1): bandwidths [20000, 10000] give 1, [20000] gives 0,
        // and no bandwidths give -1. A reported 0 or 1 always wins.
        if (intArray != null) {
            this.cellBandwidths = Arrays.copyOf(intArray, intArray.length);
            if (-1 == carrierAggregation) {
                if (intArray.length <= 1) {
                    flag = 0;
                }
            } else {
                flag = carrierAggregation;
            }
        } else {
            flag = carrierAggregation;
        }

        this.networkRoamingFlag = (byte) flag;
        if (playbackEnabled || reportingEnabled || hasNotifyTargets()) {
            VigoMetricBlock out;

            try {
                out = VigoMetricBlock.obtain();
            } catch (Exception e) {
                return;
            }

            try {
                try {
                    long dt = SystemClock.elapsedRealtime();
                    out.position = 0;

                    writeNetworkSnapshot(dt, null, null, out);
                    writeEventSnapshot(out, dt);
                    writeRadioSnapshot(out, dt);
                    writeNotifySnapshot(out, dt);
                } finally {
                    out.release();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Signal changes are recorded only while not stopped and while sessionCounter is above zero.
     * The one block is passed to every player session, the event queue and the notify queue, then
     * released.
     */
    @Override
    public final void onSignalStrengthsChanged(SignalStrength sig) {
        try {
            if (!VigoGlobals.stopped) {
                long dt = SystemClock.elapsedRealtime();
                if (VigoGlobals.sessionCounter.value.get() > 0) {
                    VigoMetricBlock sv = VigoMetricBlock.obtain();

                    try {
                        if (sig != null) {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    this.writeCellSignalStrengths(sig, sv, dt);
                                } else {
                                    writeGsmSignal(sig, sv, dt);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            if (this.playbackEnabled) {
                                for (int i = 0; i < VigoGlobals.players.size(); i++) {
                                    VideoPlayerDelegate vpd =
                                            VigoGlobals.players.get(VigoGlobals.players.keyAt(i));
                                    if (vpd != null && vpd.session != null) {
                                        vpd.session.addSignal(sv);
                                    }
                                }
                            }

                            appendSignalToEvents(sv);
                            appendSignalToNotify(sv);
                        } catch (Exception ignored) {
                        }
                    } finally {
                        sv.release();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the event report URL. The payload is written in this order: the custom-field section
     * 10 (only when customFields is set), the app-info buffer, section 5 holding a fresh network
     * snapshot and three zero shorts, the session buffer, then section 11. Section 6 follows only
     * when the event queue has entries. If the queue is empty, a new event bucket is opened
     * instead. The whole payload goes into one Base64 parameter named "game" or "api". Returns
     * null only when something outside the inner handlers throws.
     */
    public final Uri.Builder buildEventUrl(long elapsedNano, Uri.Builder uri, String customerId) {
        try {
            VigoMetricBlock out = VigoMetricBlock.obtain();

            if (customFields != null) {
                // Writing custom fields
                VigoMetricBlock customFieldsBlock = VigoMetricBlock.obtain();

                try {
                    customFieldsBlock.beginSection((short) 10);

                    for (Map.Entry<String, String> entry : customFields.entrySet()) {
                        customFieldsBlock.writeString(entry.getKey());
                        customFieldsBlock.writeString(entry.getValue());
                    }

                    customFieldsBlock.commit();
                    customFieldsBlock.seal();
                    out.append(customFieldsBlock);

                } catch (Exception ex) {
                    out.reset();
                } finally {
                    customFieldsBlock.release();
                }
            }

            try {
                try {
                    VigoMetricBlock topFeed = VigoMetricBlock.obtain();
                    VigoMetricBlock netBackup = VigoMetricBlock.obtain();
                    netBackup.position = 0;

                    try {
                        VigoMetricBlock netContext = VigoMetricBlock.obtain();

                        try {
                            netContext.beginSection((short) 6);
                            out.append(currentBuffer);

                            writeNetworkSnapshot(elapsedNano, null, null, netBackup);

                            topFeed.beginSection((short) 5);

                            topFeed.append(netBackup);

                            topFeed.writeShort((short) 0);
                            topFeed.writeShort((short) 0);
                            topFeed.writeShort((short) 0);

                            topFeed.commit();
                            topFeed.seal();
                            out.append(topFeed);

                            synchronized (sessionBuffer) {
                                out.append(sessionBuffer);

                                VigoMetricBlock netInfo = VigoMetricBlock.obtain();
                                netInfo.beginSection((short) 11);

                                netInfo.writeByte((byte) 0);
                                // eventSequence is incremented while holding the sessionBuffer
                                // lock, so concurrent builders get distinct numbers. Five built
                                // URLs carry 1 to 5.
                                netInfo.writeInt(++eventSequence);
                                netInfo.writeInt((int) elapsedNano);

                                netInfo.commit();
                                netInfo.seal();
                                out.append(netInfo);
                                netInfo.release();
                            }

                            if (!this.eventQueue.isEmpty()) {
                                synchronized (this.eventQueue) {
                                    flushEventQueue(netContext, netBackup, elapsedNano);
                                    netContext.seal();
                                    out.append(netContext);
                                }
                            } else {
                                writeEventSnapshot(netBackup, elapsedNano);
                            }
                        } catch (Exception ex) {
                            out.reset();
                        } finally {
                            netContext.release();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        topFeed.release();
                    }

                    netBackup.release();

                    uri = uri.appendQueryParameter("svcid", customerId)
                            .appendQueryParameter("cid", VigoGlobals.clientId);
                    // sid is left out entirely until startSession has set a non-empty session id.
                    if (sessionId != null && !sessionId.isEmpty()) {
                        uri = uri.appendQueryParameter("sid", sessionId);
                    }

                    Context ctx = this.context;
                    uri = uri.appendQueryParameter("eid",
                                    ctx != null
                                            ? md5Hex(Settings.Secure.getString(ctx.getContentResolver(), "android_id"))
                                            : "")
                            .appendQueryParameter("v", Integer.toString(13));
                    ContentTypeRegistry registry = VigoGlobals.contentTypes;
                    // Flag 11 is Base64.URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), so the value
                    // can go into a query string without further escaping.
                    uri.appendQueryParameter(registry != null
                                    && registry.types.get(customerId) == ContentType.GAMING ? "game" : "api",
                            Base64.encodeToString(Arrays.copyOf(out.buffer, out.position), 11));
                } catch (Exception ex) {
                    // A failure while assembling the payload also drops every queued event bucket.
                    eventQueue.clear();
                }
            } finally {
                out.release();
            }
            return uri;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Builds the notify URL for one target key, which is sent as sid. The payload goes into the
     * "call" parameter. Synchronized, so notify URLs are built one at a time.
     */
    public final synchronized Uri.Builder buildNotifyUrl(
            long elapsedNs, Uri.Builder uriBuilder, String callId
    ) {
        VigoMetricBlock out;
        try {
            out = VigoMetricBlock.obtain();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            VigoMetricBlock inner = VigoMetricBlock.obtain();
            VigoMetricBlock snap = VigoMetricBlock.obtain();

            try {
                VigoMetricBlock feed = VigoMetricBlock.obtain();

                try {
                    feed.beginSection((short) 6);
                    out.append(currentBuffer);
                    writeNetworkSnapshot(elapsedNs, null, null, snap);
                    inner.beginSection((short) 5);
                    inner.append(snap);
                    inner.writeShort((short) 0);
                    inner.writeShort((short) 0);
                    inner.writeShort((short) 0);
                    inner.commit();
                    inner.seal();
                    out.append(inner);

                    if (hasNotifyTargets()) {
                        VigoMetricBlock notifyInner = NotifyTarget.build();
                        out.append(notifyInner);
                        notifyInner.release();
                        NotifyTarget.reset();
                        throw null;
                    }
                    if (!this.notifyQueue.isEmpty()) {
                        this.flushNotifyQueue(feed, snap, elapsedNs);
                        feed.seal();
                        out.append(feed);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    out.reset();
                } finally {
                    feed.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                inner.release();
            }

            byte[] bs = Arrays.copyOf(out.buffer, out.position);
            Context ctx = this.context;
            uriBuilder = uriBuilder
                    .appendQueryParameter("svcid", null)
                    .appendQueryParameter("cid", VigoGlobals.clientId)
                    .appendQueryParameter("sid", callId)
                    .appendQueryParameter("eid", ctx != null ? md5Hex(
                            Settings.Secure.getString(ctx.getContentResolver(), "android_id")) :
                            "")
                    .appendQueryParameter("v", Integer.toString(13))
                    .appendQueryParameter("call", Base64.encodeToString(bs, 11));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            out.release();
            return uriBuilder;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a provider-state byte, then a block with the last known GPS, network and passive
     * fixes. Absent fixes are skipped. The byte is 3 when GPS is enabled, 2 when network or
     * passive is, 1 when none is, 0 without a manager or location grant, and -1 on failure.
     */
    @SuppressLint("MissingPermission")
    public final void writeLocationProviders(Context ctx, VigoMetricBlock out) {
        VigoMetricBlock locationPayload = VigoMetricBlock.obtain();
        locationPayload.position = 0;

        VigoMetricBlock locations = VigoMetricBlock.obtain();
        locations.start = 0;
        locations.reset();

        LocationManager locMgr = this.locationManager;

        try {
            boolean hasPerm =
                    locMgr != null &&
                            (ctx.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") ==
                                    PackageManager.PERMISSION_GRANTED ||
                                    ctx.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") ==
                                            PackageManager.PERMISSION_GRANTED);

            if (hasPerm) {
                if (locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationPayload.writeByte((byte) 3);
                } else if (!locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
                        !locMgr.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    locationPayload.writeByte((byte) 1);
                } else {
                    locationPayload.writeByte((byte) 2);
                }

                writeLocation(
                        locMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER),
                        locations,
                        Provider.GNSS_PROVIDER
                );

                writeLocation(
                        locMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER),
                        locations,
                        Provider.NETWORK_PROVIDER
                );

                writeLocation(
                        locMgr.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER),
                        locations,
                        Provider.PASSIVE_PROVIDER
                );
            } else {
                locationPayload.writeByte((byte) 0);
                locations.commit();
                locationPayload.append(locations);
                locations.release();
                out.append(locationPayload);
                locationPayload.release();
            }

        } catch (Exception ex) {
            locationPayload.position = 0;
            locationPayload.writeByte((byte) -1);
            return;
        } finally {
            locations.commit();
            locationPayload.append(locations);
            locations.release();
            out.append(locationPayload);
            locationPayload.release();
        }
    }

    /**
     * Writes the network registration entries of the current {@link ServiceState}, each with
     * its registration state, domain, transport type, access technology and encoded cell
     * identity.
     * <p>
     * Entries are only read on Android 11 (API 30) and above, with coarse or fine location
     * permission and READ_PHONE_STATE; otherwise an empty block is written.
     * </p>
     */
    public final void writeCellRegistration(Context ctx, VigoMetricBlock out) {
        // Each registration entry is built in temp from position 0 and then appended. An entry
        // with no cell identity, or an unsupported one, ends with a 0 byte.
        VigoMetricBlock block = VigoMetricBlock.obtain();
        block.start = 0;
        block.reset();

        VigoMetricBlock temp = VigoMetricBlock.obtain();

        try {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && !(ctx.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
                        != PackageManager.PERMISSION_GRANTED
                        && ctx.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                        != PackageManager.PERMISSION_GRANTED)
                        && ctx.checkSelfPermission("android.permission.READ_PHONE_STATE")
                        == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = this.telephonyManager;
                    ServiceState state;
                    List<NetworkRegistrationInfo> infoList;

                    if (tm != null
                            && (state = tm.getServiceState()) != null
                            && (infoList = state.getNetworkRegistrationInfoList()) != null) {
                        for (NetworkRegistrationInfo nri : infoList) {
                            RegistrationTracker.track(nri);

                            temp.position = 0;

                            temp.writeByte((byte) (nri.isRegistered() ? 1 : 0));
                            temp.writeByte((byte) (nri.isRoaming() ? 1 : 0));
                            temp.writeByte((byte) (nri.isSearching() ? 1 : 0));
                            temp.writeByte((byte) nri.getDomain());
                            temp.writeByte((byte) nri.getTransportType());
                            temp.writeShort((short) nri.getAccessNetworkTechnology());

                            if (nri.getCellIdentity() == null) {
                                temp.writeByte((byte) 0);
                            } else {
                                CellIdentity identity = nri.getCellIdentity();

                                if (identity instanceof CellIdentityGsm) {
                                    CellInfoEncoder.writeGsmIdentity(temp, (CellIdentityGsm) identity);
                                } else if (identity instanceof CellIdentityWcdma) {
                                    CellInfoEncoder.writeWcdmaIdentity(temp, (CellIdentityWcdma) identity);
                                } else if (identity instanceof CellIdentityLte) {
                                    CellInfoEncoder.writeLteIdentity(temp, (CellIdentityLte) identity);
                                } else if (identity instanceof CellIdentityNr) {
                                    CellInfoEncoder.writeNrIdentity(temp, (CellIdentityNr) identity);
                                } else {
                                    temp.writeByte((byte) 0);
                                }
                            }

                            block.append(temp);
                            block.commit();
                        }
                    }
                }
            } catch (Exception ex) {
                temp.release();
                block.reset();
            }
        } finally {
            block.commit();
            out.append(block);
            block.release();
        }
    }

    /**
     * Playback version of buildEventUrl: section 6 comes from the given queue, or if the queue is
     * empty a new playback snapshot is started. The payload goes into "pb", with cts as sid. out
     * is released here, so the caller must not use it afterwards. A failure while assembling the
     * payload clears the queue.
     */
    public final Uri.Builder buildPlaybackUrl(
            Uri.Builder uri,
            String customerId,
            String cts,
            VigoMetricBlock out,
            ShortsFeedViewModel<EventSnapshot> queue,
            Map<String, String> custom,
            long elapsedNano
    ) {
        try {
            if (custom != null) {

                VigoMetricBlock targos = VigoMetricBlock.obtain();

                try {
                    targos.beginSection((short) 10);

                    for (Map.Entry<String, String> entry : custom.entrySet()) {
                        targos.writeString(entry.getKey());
                        targos.writeString(entry.getValue());
                    }

                    targos.commit();
                    targos.seal();
                    out.append(targos);
                } catch (Exception ex) {
                    out.reset();
                } finally {
                    targos.release();
                }
            }

            try {
                VigoMetricBlock feed = VigoMetricBlock.obtain();
                VigoMetricBlock snap = VigoMetricBlock.obtain();
                snap.position = 0;

                try {
                    VigoMetricBlock inner = VigoMetricBlock.obtain();

                    try {
                        inner.beginSection((short) 6);

                        out.append(currentBuffer);

                        writeNetworkSnapshot(elapsedNano, null, null, snap);

                        feed.beginSection((short) 5);

                        feed.append(snap);

                        feed.writeShort((short) 0);
                        feed.writeShort((short) 0);
                        feed.writeShort((short) 0);
                        feed.commit();
                        feed.seal();
                        out.append(feed);

                        if (!queue.isEmpty()) {
                            flushQueue(inner, queue, snap, elapsedNano);
                            inner.seal();
                            out.append(inner);
                        } else {
                            writeRadioSnapshot(snap, elapsedNano);
                        }
                    } catch (Exception ex) {
                        out.reset();
                    } finally {
                        inner.release();
                    }
                } catch (Exception ignored) {
                } finally {
                    feed.release();
                }

                snap.release();

                Context ctx = this.context;
                String eid;
                if (ctx != null) {
                    eid = md5Hex(Settings.Secure.getString(ctx.getContentResolver(), "android_id"));
                } else {
                    eid = "";
                }
                uri = uri.appendQueryParameter("svcid", customerId)
                        .appendQueryParameter("cid", VigoGlobals.clientId)
                        .appendQueryParameter("sid", cts)
                        .appendQueryParameter("eid", eid)
                        .appendQueryParameter("v", Integer.toString(13))
                        .appendQueryParameter("pb",
                                Base64.encodeToString(Arrays.copyOf(out.buffer, out.position), 11));
            } catch (Exception ex) {
                queue.clear();
            }

            out.release();
            return uri;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Writes the serving-cell location, then the registered cells block, then the unregistered
     * cells block, then section 0 with the unregistered cells from getAllCellInfo. Before those
     * blocks reach outBuffer, the paired cell and signal blocks are also pushed to the event
     * queue, the player sessions and the notify queue. Any failure rewinds outBuffer to where this
     * method started.
     */
    public final void writeCellInfo(
            long dt, CellLocation cl, ArrayList allCells, VigoMetricBlock outBuffer
    ) {
        VigoSchedule.update(dt, false);

        int outIngress = outBuffer.position;

        try {
            VigoMetricBlock feed = VigoMetricBlock.obtain();

            if (cl instanceof GsmCellLocation) {
                GsmCellLocation gl = (GsmCellLocation) cl;

                // A LAC with any of the upper 16 bits set, such as 70000 or Integer.MAX_VALUE, is
                // written as -1. 40000 fits and is stored as the short -25536, keeping the same 16
                // bits.
                feed.writeShort(
                        ((gl.getLac() & -65536) != 0) ? (short) -1 :
                                (short) gl.getLac()
                );

                feed.writeInt(gl.getCid());

                feed.writeShort(
                        gl.getPsc() <= Short.MAX_VALUE && gl.getPsc() >= Short.MIN_VALUE ?
                                (short) gl.getPsc() :
                                (short) -1
                );

            } else {
                feed.writeShort((short) -1);
                feed.writeInt(-1);
                feed.writeShort((short) -1);
            }

            outBuffer.append(feed);
            feed.release();

            // Without a caller-supplied list, eventConfig.collectCellInfo() provides the entries.
            if (allCells == null) {
                allCells = this.eventConfig.collectCellInfo();
            }
            allCells.size();

            VigoMetricBlock activeBlock = VigoMetricBlock.obtain();
            activeBlock.start = 0;
            activeBlock.reset();

            VigoMetricBlock inactiveBlock = VigoMetricBlock.obtain();
            inactiveBlock.start = 0;
            inactiveBlock.reset();

            VigoMetricBlock activeSubBlock = VigoMetricBlock.obtain();
            VigoMetricBlock inactiveSubBlock = VigoMetricBlock.obtain();

            VigoMetricBlock cellBlock = VigoMetricBlock.obtain();

            // Each entry adds its cell record to the matching block, followed by a zero short. It
            // also adds the record plus its signal block to the matching sub-block. entry.signal
            // is released right after being copied, so entries cannot be encoded a second time.
            for (CellInfoEntry entry : (ArrayList<CellInfoEntry>) allCells) {
                if (entry.registered) {
                    CellInfoEncoder.writeCellEntry(cellBlock, entry);
                    activeBlock.append(cellBlock);

                    activeSubBlock.append(cellBlock);
                    activeSubBlock.append(entry.signal);
                    entry.signal.release();

                    activeBlock.writeShort((short) 0);

                    cellBlock.reset();
                } else {
                    CellInfoEncoder.writeCellEntry(cellBlock, entry);
                    inactiveBlock.append(cellBlock);

                    inactiveSubBlock.append(cellBlock);
                    inactiveSubBlock.append(entry.signal);
                    entry.signal.release();

                    inactiveBlock.writeShort((short) 0);

                    cellBlock.reset();
                }
            }

            activeBlock.commit();
            inactiveBlock.commit();

            if (this.reportingEnabled) {
                try {
                    synchronized (eventQueue) {
                        eventQueue.process(new AnalyticsManager(activeSubBlock, inactiveSubBlock));
                    }
                } catch (Exception ignored) {
                }
            }

            broadcastCellEvent(activeSubBlock, inactiveSubBlock);

            if (hasNotifyTargets()) {
                try {
                    synchronized (notifyQueue) {
                        notifyQueue.process(new NotifyBroadcastFunction(activeSubBlock, inactiveSubBlock));
                    }
                } catch (Exception ignored) {
                }
            }

            outBuffer.append(activeBlock);
            outBuffer.append(inactiveBlock);

            activeBlock.release();
            inactiveBlock.release();

            activeSubBlock.release();
            inactiveSubBlock.release();
            cellBlock.release();

            VigoMetricBlock b = VigoMetricBlock.obtain();

            try {
                b.beginSection((short) 0);

                try {
                    int sdk = Build.VERSION.SDK_INT;
                    // Neighbour details are read only when the lookup returns PERMISSION_GRANTED
                    // for ACCESS_COARSE_LOCATION (below API 30) or ACCESS_FINE_LOCATION (API 30
                    // and above). Otherwise section 0 is committed empty.
                    if (sdk < Build.VERSION_CODES.R && m1.a_2.a(context,
                            "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                            || sdk >= Build.VERSION_CODES.R && m1.a_2.a(context,
                            "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {

                        TelephonyManager tm = this.telephonyManager;
                        List<CellInfo> telCells;
                        if (tm != null) {
                            telCells = tm.getAllCellInfo();
                        } else {
                            telCells = null;
                        }

                        if (telCells != null) {
                            for (CellInfo ci : telCells) {

                                // Registered cells are skipped here because they already went into
                                // the registered block above. NR cells are only encoded from API
                                // 29.
                                if (ci.isRegistered()) continue;

                                if (ci instanceof CellInfoGsm) {
                                    CellInfoEncoder.writeGsmCellInfo(
                                            b,
                                            (CellInfoGsm) ci,
                                            dt
                                    );
                                    continue;
                                }

                                if (ci instanceof CellInfoWcdma) {
                                    CellInfoEncoder.writeWcdmaCellInfo(
                                            b,
                                            (CellInfoWcdma) ci,
                                            dt
                                    );
                                    continue;
                                }

                                if (ci instanceof CellInfoLte) {
                                    CellInfoEncoder.writeLteCellInfo(
                                            b,
                                            (CellInfoLte) ci,
                                            dt
                                    );
                                    continue;
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                                        ci instanceof CellInfoNr) {
                                    CellInfoEncoder.writeNrCellInfo(
                                            b,
                                            (CellInfoNr) ci,
                                            dt
                                    );
                                }
                            }
                        }
                    }

                    b.commit();

                } catch (Exception ex) {
                    b.reset();
                }

                outBuffer.append(b);

            } catch (Exception ignored) {
            } finally {
                b.release();
            }

        } catch (Exception ex) {
            outBuffer.position = outIngress;
        }
    }

    /**
     * App info record: platform name, SDK level, a 0 byte, manufacturer/model, build display,
     * hashed ANDROID_ID, screen size class, "versionName/versionCode", then two fixed shorts. If
     * the package lookup fails, the version part becomes "/-1".
     */
    public final void writeAppInfo(VigoMetricBlock out) {
        Context ctx = this.context;
        String app_version;
        int app_build = -1;

        try {
            PackageInfo pInfo =
                    ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            app_version = pInfo.versionName;
            app_build = pInfo.versionCode;
        } catch (Exception ex) {
            app_version = "";
        }

        try {
            out.writeString("Android");
            out.writeString(Integer.toString(Build.VERSION.SDK_INT));
            out.writeByte((byte) 0);

            out.writeString(Build.MANUFACTURER + "/" + Build.MODEL);
            out.writeString(Build.DISPLAY);
            out.writeString(
                    ctx == null ?
                            "" :
                            md5Hex(Settings.Secure.getString(ctx.getContentResolver(), "android_id"))
            );
            // screenLayout & 0xf is the size class, from 1 (small) to 4 (xlarge), or 0 when
            // undefined.
            out.writeString(ctx == null ? "" : Integer.toString(ctx.getResources().getConfiguration().screenLayout &
                    0xf));
            out.writeString(app_version + "/" + app_build);
            out.writeShort((short) 73);
            out.writeShort((short) 2254);

            out.commit();

        } catch (Exception ex) {
            out.reset();
        }
    }

    /**
     * Sums the durations of distinct spans. A span stored under several keys counts once. Example:
     * [100, 400] and [500, 650] give 300 + 150 = 450.
     */
    public final int sumIntervals() {
        PreloadLooper registry = this.cellIdentityRegistry;
        HashSet<TimeSpan> seen = new HashSet<>();
        int total = 0;
        for (TimeSpan span : registry.intervals.values()) {
            if (seen.add(span)) {
                total = (int) (span.end - span.start + total);
            }
        }
        return total;
    }

    /**
     * rawValue is the byte written into each location record.
     */
    public enum Provider {
        UNKNOWN_PROVIDER(0),
        GNSS_PROVIDER(1),
        NETWORK_PROVIDER(2),
        PASSIVE_PROVIDER(3);

        final int rawValue;

        Provider(int rawValue) {
            this.rawValue = rawValue;
        }
    }
}
