/*
 * Tracks the serving cell's identity and a running log of its signal strength. registerCell copies
 * identity fields from a GSM, WCDMA, LTE or NR CellInfo into the public fields, resets the log and
 * records the first strength. updateSignal then appends an entry only when the strength differs
 * from the last one recorded. snapshotActive and snapshotInactive hand the accumulated log to a
 * fresh holder and restart this one's log. isCellChanged reports whether a CellInfo differs from
 * the stored identity.
 */
package unnamed;

import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import java.util.ArrayList;

public final class RegisteredCellHolder {
    /**
     * Radio technology code set by registerCell: 1 GSM, 2 WCDMA, 3 LTE, 4 NR. It stays -1 until a
     * supported cell is registered, and while it is -1 updateSignal writes nothing.
     */
    public byte type = -1;
    /**
     * Set to Integer.MAX_VALUE by registerCell when the MCC or MNC string is null or not numeric;
     * a parse failure in either code sets both.
     */
    public int mcc = -1;
    public int mnc = -1;
    /**
     * Holds the location area code for GSM and WCDMA, and the tracking area code for LTE and NR.
     */
    public int lac = -1;
    /**
     * Long so it can hold the NR cell identity as well as the int CID or CI of the other
     * technologies.
     */
    public long cellId = -1;
    /**
     * Holds the ARFCN, UARFCN, EARFCN or NRARFCN, depending on type.
     */
    public int arfcn = -1;
    /**
     * Additional PLMNs from the cell identity on API 30 and later, otherwise an empty list.
     */
    public ArrayList plmns = new ArrayList<>();
    /**
     * Band list, filled only for LTE and NR on API 30 and later.
     */
    public int[] bands = new int[0];
    /**
     * Stored as a short: an unavailable Integer.MAX_VALUE from the platform becomes -1 after the
     * cast, because only its low 16 bits, 0xFFFF, are kept.
     */
    public short bsic = -1;
    /**
     * Primary scrambling code for WCDMA, physical cell ID for LTE and NR; it goes through the same
     * short cast as bsic.
     */
    public short pscPci = -1;
    /**
     * Set only for LTE, and only on API 28 and later.
     */
    public int bandwidth = -1;
    /**
     * Last strength written to signalList, compared with equals so that unchanged readings are
     * skipped.
     */
    public CellSignalStrength signalStrength;
    /**
     * Created lazily by updateSignal; each snapshot receives its own list filled from this one.
     */
    public SignalList signalList = null;
    public boolean isActive = true;
    /**
     * Counts entries written since the last reset; a value of 0 forces the next updateSignal to
     * record a reading regardless of equality.
     */
    public int signalCount = 0;

    /**
     * Appends the current strength when it is the first since a reset or differs from
     * signalStrength. cellInfo must be the subclass that matches type; a mismatch raises
     * ClassCastException, which is handled like any other exception. Example: after a reset the
     * first call writes and sets signalCount to 1, an equal reading writes nothing, and a changed
     * reading writes again and sets it to 2.
     */
    public final void updateSignal(CellInfo cellInfo, long startTimeMicros) {
        // On first use the list is created and begun with 0 before anything is written to it.
        if (signalList == null) {
            signalList = SignalList.obtain();
            signalList.begin((short) 0);
            signalCount = 0;
        }
        try {
            switch (type) {
                case 1: {
                    if (signalCount == 0 || !((CellInfoGsm) cellInfo).getCellSignalStrength().equals(signalStrength)) {
                        signalCount++;
                        signalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                        TelephonyServices.holder.encoder.writeGsmSignal((CellSignalStrengthGsm) signalStrength, signalList, false, startTimeMicros);
                    }
                    break;
                }
                case 2: {
                    if (signalCount == 0 || !((CellInfoWcdma) cellInfo).getCellSignalStrength().equals(signalStrength)) {
                        signalCount++;
                        signalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                        TelephonyServices.holder.encoder.writeWcdmaSignal((CellSignalStrengthWcdma) signalStrength, signalList, false, startTimeMicros);
                    }
                    break;
                }
                case 3: {
                    if (signalCount == 0 || !((CellInfoLte) cellInfo).getCellSignalStrength().equals(signalStrength)) {
                        signalCount++;
                        signalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength();
                        TelephonyServices.holder.encoder.writeLteSignal((CellSignalStrengthLte) signalStrength, signalList, false, startTimeMicros);
                    }
                    break;
                }
                case 4: {
                    // NR strengths are read only on API 29 and later.
                    if (Build.VERSION.SDK_INT >= 29 && (signalCount == 0 || !((CellInfoNr) cellInfo).getCellSignalStrength().equals(signalStrength))) {
                        signalCount++;
                        signalStrength = ((CellInfoNr) cellInfo).getCellSignalStrength();
                        TelephonyServices.holder.encoder.writeNrSignal((CellSignalStrengthNr) signalStrength, signalList, false, startTimeMicros);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure calls writeHeader and resets the count, so the next call records a fresh
            // first entry.
            signalList.writeHeader();
            signalCount = 0;
        } finally {
            // Runs after every call, whether or not it succeeded.
            signalList.patchLength();
        }
    }

    /**
     * Returns a holder marked active, with copies of type, mcc, mnc, lac, cellId, arfcn, pscPci
     * and bandwidth and of the signal log; plmns, bands, bsic and signalStrength keep their
     * defaults. signalList must be non-null, because writeHeader is then called on it and
     * signalCount is reset, so the next updateSignal starts a new log.
     */
    public final RegisteredCellHolder snapshotActive() {
        RegisteredCellHolder snapshot = new RegisteredCellHolder();
        snapshot.type = type;
        snapshot.mcc = mcc;
        snapshot.mnc = mnc;
        snapshot.lac = lac;
        snapshot.cellId = cellId;
        snapshot.arfcn = arfcn;
        snapshot.pscPci = pscPci;
        snapshot.bandwidth = bandwidth;

        snapshot.signalList = SignalList.obtain();
        snapshot.signalList.writeBuffer(this.signalList);
        snapshot.signalList.patchLength();
        snapshot.isActive = true;

        signalList.writeHeader();
        signalCount = 0;
        return snapshot;
    }

    /**
     * Same as snapshotActive, except that the returned holder is marked inactive.
     */
    public final RegisteredCellHolder snapshotInactive() {
        RegisteredCellHolder snapshot = new RegisteredCellHolder();
        snapshot.type = type;
        snapshot.mcc = mcc;
        snapshot.mnc = mnc;
        snapshot.lac = lac;
        snapshot.cellId = cellId;
        snapshot.arfcn = arfcn;
        snapshot.pscPci = pscPci;
        snapshot.bandwidth = bandwidth;

        snapshot.signalList = SignalList.obtain();
        snapshot.signalList.writeBuffer(this.signalList);
        snapshot.signalList.patchLength();
        snapshot.isActive = false;

        signalList.writeHeader();
        signalCount = 0;
        return snapshot;
    }

    /**
     * Loads identity fields from cellInfo according to its subclass, then records its first
     * strength through updateSignal. A null argument is ignored. Any other unrecognised subclass,
     * or NR below API 29, leaves the fields unchanged after the log reset.
     */
    public final void registerCell(CellInfo cellInfo, long startTimeMicros) {
        if (cellInfo == null) return;
        // Resetting the count here makes updateSignal record the new cell's first reading even if
        // it equals the previous cell's signalStrength.
        if (signalList != null) {
            signalList.writeHeader();
            signalCount = 0;
        }
        // The GSM branch sets bsic but not pscPci, bandwidth or bands, so those keep whatever an
        // earlier registration set.
        if (cellInfo instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) cellInfo).getCellIdentity();
            id.toString();
            type = 1;
            // Below API 28 the int getters are used directly; from API 28 the string getters are
            // parsed. Example: "250" and "01" give mcc 250 and mnc 1.
            if (Build.VERSION.SDK_INT < 28) {
                mcc = id.getMcc();
                mnc = id.getMnc();
            } else {
                try {
                    // A null string maps to Integer.MAX_VALUE, while a non-numeric string lands in
                    // the catch, which sets both codes to Integer.MAX_VALUE.
                    mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : Integer.MAX_VALUE;
                    mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : Integer.MAX_VALUE;
                } catch (NumberFormatException e) {
                    mcc = Integer.MAX_VALUE;
                    mnc = Integer.MAX_VALUE;
                }
            }
            lac = id.getLac();
            cellId = id.getCid();
            arfcn = id.getArfcn();
            plmns = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 30) {
                plmns = new ArrayList<>(id.getAdditionalPlmns());
            } else {
                plmns = new ArrayList<>();
            }
            bsic = (short) id.getBsic();
            updateSignal(cellInfo, startTimeMicros);
        } else if (cellInfo instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) cellInfo).getCellIdentity();
            id.toString();
            type = 2;
            if (Build.VERSION.SDK_INT < 28) {
                mcc = id.getMcc();
                mnc = id.getMnc();
            } else {
                try {
                    mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : Integer.MAX_VALUE;
                    mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : Integer.MAX_VALUE;
                } catch (NumberFormatException e) {
                    mcc = Integer.MAX_VALUE;
                    mnc = Integer.MAX_VALUE;
                }
            }
            lac = id.getLac();
            cellId = id.getCid();
            arfcn = id.getUarfcn();
            pscPci = (short) id.getPsc();
            if (Build.VERSION.SDK_INT >= 30) {
                plmns = new ArrayList<>(id.getAdditionalPlmns());
            } else {
                plmns = new ArrayList<>();
            }
            updateSignal(cellInfo, startTimeMicros);
        } else if (cellInfo instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) cellInfo).getCellIdentity();
            id.toString();
            type = 3;
            if (Build.VERSION.SDK_INT < 28) {
                mcc = id.getMcc();
                mnc = id.getMnc();
            } else {
                try {
                    mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : Integer.MAX_VALUE;
                    mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : Integer.MAX_VALUE;
                } catch (NumberFormatException e) {
                    mcc = Integer.MAX_VALUE;
                    mnc = Integer.MAX_VALUE;
                }
            }
            lac = id.getTac();
            cellId = id.getCi();
            arfcn = id.getEarfcn();
            pscPci = (short) id.getPci();
            // Bandwidth is read only on API 28 and later; on older versions the previous value is
            // kept.
            if (Build.VERSION.SDK_INT >= 28) {
                bandwidth = id.getBandwidth();
            }
            if (Build.VERSION.SDK_INT >= 30) {
                plmns = new ArrayList<>(id.getAdditionalPlmns());
            } else {
                plmns = new ArrayList<>();
            }
            if (Build.VERSION.SDK_INT >= 30) {
                bands = id.getBands();
            }
            updateSignal(cellInfo, startTimeMicros);
        } else if (Build.VERSION.SDK_INT >= 29 && cellInfo instanceof CellInfoNr) {
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
            id.toString();
            type = 4;
            // Integer.valueOf throws NumberFormatException for a null string as well as a
            // non-numeric one, so both cases give Integer.MAX_VALUE.
            try {
                mcc = Integer.valueOf(id.getMccString());
                mnc = Integer.valueOf(id.getMncString());
            } catch (NumberFormatException e) {
                mcc = Integer.MAX_VALUE;
                mnc = Integer.MAX_VALUE;
            }
            lac = id.getTac();
            // getNci returns a long, which is why cellId is a long.
            cellId = id.getNci();
            arfcn = id.getNrarfcn();
            pscPci = (short) id.getPci();
            if (Build.VERSION.SDK_INT >= 30) {
                plmns = new ArrayList<>(id.getAdditionalPlmns());
            } else {
                plmns = new ArrayList<>();
            }
            if (Build.VERSION.SDK_INT >= 30) {
                bands = id.getBands();
            }
            updateSignal(cellInfo, startTimeMicros);
        }
    }

    /**
     * Returns false only when cellInfo is the subclass matching type and agrees with the stored
     * mcc, mnc, lac and cellId; arfcn and pscPci are not compared. A null or unrecognised cellInfo
     * also returns false.
     */
    public final boolean isCellChanged(CellInfo cellInfo) {
        if (cellInfo instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) cellInfo).getCellIdentity();
            if (type == 1 &&
                    id.getMcc() == mcc &&
                    id.getMnc() == mnc &&
                    id.getLac() == lac &&
                    id.getCid() == cellId) {
                return false;
            }
        } else if (cellInfo instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) cellInfo).getCellIdentity();
            if (type == 2 &&
                    id.getMcc() == mcc &&
                    id.getMnc() == mnc &&
                    id.getLac() == lac &&
                    id.getCid() == cellId) {
                return false;
            }
        } else if (cellInfo instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) cellInfo).getCellIdentity();
            if (type == 3 &&
                    id.getMcc() == mcc &&
                    id.getMnc() == mnc &&
                    id.getTac() == lac &&
                    id.getCi() == cellId) {
                return false;
            }
        } else {
            // Reached for null, for unrecognised subclasses and for NR below API 29; all of these
            // are treated as unchanged.
            if (Build.VERSION.SDK_INT < 29 || !(cellInfo instanceof CellInfoNr)) {
                return false;
            }
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
            // The parsed Integer is unboxed, so == compares numbers. A null or non-numeric string
            // throws NumberFormatException to the caller, because nothing here catches it.
            if (type == 4 &&
                    Integer.valueOf(id.getMccString()) == mcc &&
                    Integer.valueOf(id.getMncString()) == mnc &&
                    id.getTac() == lac &&
                    id.getNci() == cellId) {
                return false;
            }
        }
        return true;
    }

    /**
     * Debug text covering the identity fields, isActive and signalList's own toString; plmns,
     * bands, bsic, signalStrength and signalCount are left out.
     */
    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer("VigoRegisteredCellHolder{");
        sb.append("type=").append(type);
        sb.append(", mcc=").append(mcc);
        sb.append(", mnc=").append(mnc);
        sb.append(", area=").append(lac);
        sb.append(", cellId=").append(cellId);
        sb.append(", rfcn=").append(arfcn);
        sb.append(", pscPci=").append(pscPci);
        sb.append(", bandwidth=").append(bandwidth);
        sb.append(", isActive=").append(isActive);
        sb.append(", signalList=").append(signalList);
        sb.append('}');
        return sb.toString();
    }
}
