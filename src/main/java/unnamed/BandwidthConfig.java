/*
 * Holds one immutable set of bandwidth settings: two long timeouts, five int limits and nine
 * lists, with value equality over all sixteen fields. The constructor stores each argument as
 * given. equals compares the fields in declaration order, hashCode folds the same fields together
 * with a factor of 31 per step, and toString prints them under snake_case keys inside
 * "Bandwidth(...)". Because equals and hashCode read the same fields, equal instances hash alike
 * and can serve as map keys.
 */
package unnamed;

import java.util.List;

public final class BandwidthConfig {
    /**
     * The two app timeouts are the only long fields; the other scalar limits are int.
     */
    public final long activeAppTimeout;
    public final long inactiveAppTimeout;
    public final int startDelay;
    public final int ulMaxBytes;
    public final int startTimeout;
    public final int startThreshold;
    public final int stopTimeout;
    /**
     * The list fields are raw Lists with no element type; equals and hashCode call methods on them
     * directly, so each must be non-null.
     */
    public final List dlReferenceIpTp;
    public final List dlReferenceHostTp;
    public final List ulReferenceIpTp;
    public final List ulReferenceHostTp;
    public final List dlServiceIpTp;
    public final List dlServiceHostTp;
    public final List ulServiceIpTp;
    public final List ulServiceHostTp;
    public final List disabledTechnologies;

    public BandwidthConfig(long activeAppTimeout, long inactiveAppTimeout, int startDelay, int ulMaxBytes, int startTimeout, int startThreshold, int stopTimeout, List dlReferenceIpTp, List dlReferenceHostTp, List ulReferenceIpTp, List ulReferenceHostTp, List dlServiceIpTp, List dlServiceHostTp, List ulServiceIpTp, List ulServiceHostTp, List disabledTechnologies) {
        this.activeAppTimeout = activeAppTimeout;
        this.inactiveAppTimeout = inactiveAppTimeout;
        this.startDelay = startDelay;
        this.ulMaxBytes = ulMaxBytes;
        this.startTimeout = startTimeout;
        this.startThreshold = startThreshold;
        this.stopTimeout = stopTimeout;
        // Lists are stored by reference without copying, so later changes made through the
        // caller's list are visible here and change what equals and hashCode report.
        this.dlReferenceIpTp = dlReferenceIpTp;
        this.dlReferenceHostTp = dlReferenceHostTp;
        this.ulReferenceIpTp = ulReferenceIpTp;
        this.ulReferenceHostTp = ulReferenceHostTp;
        this.dlServiceIpTp = dlServiceIpTp;
        this.dlServiceHostTp = dlServiceHostTp;
        this.ulServiceIpTp = ulServiceIpTp;
        this.ulServiceHostTp = ulServiceHostTp;
        this.disabledTechnologies = disabledTechnologies;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same-instance check returns before the sixteen field comparisons run.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof BandwidthConfig)) {
            return false;
        }
        BandwidthConfig other = (BandwidthConfig) obj;
        // Scalars are compared with == and lists with List.equals, which is element-wise and
        // order-sensitive, so two configs holding the same entries in a different order are
        // unequal.
        return this.activeAppTimeout == other.activeAppTimeout && this.inactiveAppTimeout == other.inactiveAppTimeout && this.startDelay == other.startDelay && this.ulMaxBytes == other.ulMaxBytes && this.startTimeout == other.startTimeout && this.startThreshold == other.startThreshold && this.stopTimeout == other.stopTimeout && this.dlReferenceIpTp.equals(other.dlReferenceIpTp) && this.dlReferenceHostTp.equals(other.dlReferenceHostTp) && this.ulReferenceIpTp.equals(other.ulReferenceIpTp) && this.ulReferenceHostTp.equals(other.ulReferenceHostTp) && this.dlServiceIpTp.equals(other.dlServiceIpTp) && this.dlServiceHostTp.equals(other.dlServiceHostTp) && this.ulServiceIpTp.equals(other.ulServiceIpTp) && this.ulServiceHostTp.equals(other.ulServiceHostTp) && this.disabledTechnologies.equals(other.disabledTechnologies);
    }

    @Override
    public final int hashCode() {
        // Starts from activeAppTimeout's hash times 31 plus inactiveAppTimeout's hash, multiplies
        // by 31, and lets DataClassHelpers.hashCombine fold in each int field. Each list's hash is
        // then added after another multiply by 31, so field order affects the result.
        return this.disabledTechnologies.hashCode() + ((this.ulServiceHostTp.hashCode() + (((this.ulServiceIpTp.hashCode() + (((this.dlServiceHostTp.hashCode() + (((this.dlServiceIpTp.hashCode() + (((this.ulReferenceHostTp.hashCode() + (((this.ulReferenceIpTp.hashCode() + (((this.dlReferenceHostTp.hashCode() + (((this.dlReferenceIpTp.hashCode() + (DataClassHelpers.hashCombine(this.stopTimeout, DataClassHelpers.hashCombine(this.startThreshold, DataClassHelpers.hashCombine(this.startTimeout, DataClassHelpers.hashCombine(this.ulMaxBytes, DataClassHelpers.hashCombine(this.startDelay, ((Long.hashCode(this.inactiveAppTimeout) + (Long.hashCode(this.activeAppTimeout) * 31)) * 31), 31), 31), 31), 31), 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31);
    }

    @Override
    public final String toString() {
        // Keys are written in snake_case, so the printed names differ from the Java field names.
        StringBuilder p = new StringBuilder("Bandwidth(active_app_timeout=");
        p.append(this.activeAppTimeout);
        p.append(", inactive_app_timeout=");
        p.append(this.inactiveAppTimeout);
        p.append(", start_delay=");
        p.append(this.startDelay);
        p.append(", ul_max_bytes=");
        p.append(this.ulMaxBytes);
        p.append(", start_timeout=");
        p.append(this.startTimeout);
        p.append(", start_threshold=");
        p.append(this.startThreshold);
        p.append(", stop_timeout=");
        p.append(this.stopTimeout);
        p.append(", dl_reference_ip_tp=");
        p.append(this.dlReferenceIpTp);
        p.append(", dl_reference_host_tp=");
        p.append(this.dlReferenceHostTp);
        p.append(", ul_reference_ip_tp=");
        p.append(this.ulReferenceIpTp);
        p.append(", ul_reference_host_tp=");
        p.append(this.ulReferenceHostTp);
        p.append(", dl_service_ip_tp=");
        p.append(this.dlServiceIpTp);
        p.append(", dl_service_host_tp=");
        p.append(this.dlServiceHostTp);
        p.append(", ul_service_ip_tp=");
        p.append(this.ulServiceIpTp);
        p.append(", ul_service_host_tp=");
        p.append(this.ulServiceHostTp);
        p.append(", disabled_technologies=");
        p.append(this.disabledTechnologies);
        p.append(')');
        return p.toString();
    }
}
