/*
 * Reads the device's current cell list, logs each cell by radio type and hands only the registered
 * cells to a shared callback. The static pairs bind two variants of a poll task to a slow and a
 * fast period, and the two future fields are slots for their scheduled handles. reportCellInfo
 * depends on shared telephony state: it does nothing once that state is stopped or when no
 * telephony manager is held. It passes its force flag and time to the callback unchanged.
 */
package unnamed;

import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public abstract class CellInfoReporter {
    /**
     * Same poll task type as slowInterval, built with a different variant byte and paired with a
     * period of 1000.
     */
    public static final Pair fastInterval;
    /**
     * The static initializer sets both handles to null, and nothing in this class assigns them
     * afterwards.
     */
    public static ScheduledFuture fastFuture;
    public static ScheduledFuture slowFuture;
    public static final Pair slowInterval;

    static {
        // The slow period, 60000, is sixty times the fast one.
        slowInterval = new Pair(new CellPollTask((byte) 2), 60000L);
        fastInterval = new Pair(new CellPollTask((byte) 3), 1000L);
        slowFuture = null;
        fastFuture = null;
    }

    /**
     * A null cell list means no callback at all, while an empty list still produces a callback
     * with an empty result. Example: a registered GSM cell, a null entry and an unregistered LTE
     * cell give two log lines and a callback list holding only the GSM cell.
     */
    public static void reportCellInfo(boolean force, long time) {
        // Any exception thrown inside, for instance by the telephony calls, is caught and dropped,
        // so that round ends with no callback.
        try {
            if (!TelephonyState.stopped) {
                boolean debug = DebugFlags.enabled;
                TelephonyManager telephonyManager = TelephonyState.instance.telephonyManager;
                List<CellInfo> allCellInfo;
                if (telephonyManager != null) {
                    allCellInfo = telephonyManager.getAllCellInfo();
                } else {
                    allCellInfo = null;
                }
                if (allCellInfo != null) {
                    ArrayList arrayList = new ArrayList();
                    for (CellInfo cellInfo : allCellInfo) {
                        if (cellInfo != null) {
                            if (cellInfo instanceof CellInfoGsm) {
                                cellInfo.isRegistered();
                                ((CellInfoGsm) cellInfo).getCellIdentity().toString();
                                boolean debugEnabled = DebugFlags.enabled;
                                LogSink sink = AppLogger.sink;
                                AppLogger.request("LATEST CELL INFO LOCATION", "GSM CellInfo: Register Status: " + cellInfo.isRegistered() + " area " + ((CellInfoGsm) cellInfo).getCellIdentity().getLac() + "" + ((CellInfoGsm) cellInfo).getCellIdentity().getCid());
                            } else if (cellInfo instanceof CellInfoWcdma) {
                                cellInfo.isRegistered();
                                ((CellInfoWcdma) cellInfo).getCellIdentity().toString();
                                boolean debugEnabled = DebugFlags.enabled;
                                LogSink sink = AppLogger.sink;
                                AppLogger.request("LATEST CELL INFO LOCATION", "WCDMA CellInfo: Register Status: " + cellInfo.isRegistered() + " area " + ((CellInfoWcdma) cellInfo).getCellIdentity().getLac() + "" + ((CellInfoWcdma) cellInfo).getCellIdentity().getCid());
                            } else if (cellInfo instanceof CellInfoLte) {
                                cellInfo.isRegistered();
                                ((CellInfoLte) cellInfo).getCellIdentity().toString();
                                boolean debugEnabled = DebugFlags.enabled;
                                LogSink sink = AppLogger.sink;
                                AppLogger.request("LATEST CELL INFO LOCATION", "LTE CellInfo: Register Status: " + cellInfo.isRegistered() + " area" + ((CellInfoLte) cellInfo).getCellIdentity().getTac() + "" + ((CellInfoLte) cellInfo).getCellIdentity().getCi());
                            } else if (Build.VERSION.SDK_INT >= 29 && (cellInfo instanceof CellInfoNr)) {
                                cellInfo.isRegistered();
                                ((CellInfoNr) cellInfo).getCellIdentity().toString();
                                boolean debugEnabled = DebugFlags.enabled;
                                LogSink sink = AppLogger.sink;
                                AppLogger.request("LATEST CELL INFO LOCATION", "NR CellInfo: Register Status: " + cellInfo.isRegistered() + " " + ((CellInfoNr) cellInfo).getCellIdentity().toString());
                            }
                            // Registration is checked for every non-null cell, including types
                            // that none of the branches above logs.
                            if (cellInfo.isRegistered()) {
                                arrayList.add(cellInfo);
                            }
                        }
                    }
                    TelephonyState.instance.callback.onCellInfoUpdated(force, time, arrayList);
                }
            }
        } catch (Exception unused) {
        }
    }
}
