package unnamed;

import java.util.List;

public final class BandwidthConfig2 {
    /**
     * The list references are shared with the caller. Later changes to a list therefore show up in
     * equals, hashCode and toString.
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
    public final long activeAppTimeout;
    public final long inactiveAppTimeout;
    public final int startDelay;
    public final int ulMaxBytes;
    public final int startTimeout;
    public final int startThreshold;
    public final int stopTimeout;

    /**
     * The parameter order (scalars first, then lists) differs from the field declaration order.
     * Callers must follow the parameter order.
     */
    public BandwidthConfig2(long activeAppTimeout, long inactiveAppTimeout, int startDelay,
                            int ulMaxBytes, int startTimeout, int startThreshold, int stopTimeout,
                            List dlReferenceIpTp, List dlReferenceHostTp,
                            List ulReferenceIpTp, List ulReferenceHostTp,
                            List dlServiceIpTp, List dlServiceHostTp,
                            List ulServiceIpTp, List ulServiceHostTp,
                            List disabledTechnologies) {
        this.activeAppTimeout = activeAppTimeout;
        this.inactiveAppTimeout = inactiveAppTimeout;
        this.startDelay = startDelay;
        this.ulMaxBytes = ulMaxBytes;
        this.startTimeout = startTimeout;
        this.startThreshold = startThreshold;
        this.stopTimeout = stopTimeout;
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
    public final String toString() {
        // Each list is rendered by its own toString. A null list prints as "null".
        return "Bandwidth(active_app_timeout=" + this.activeAppTimeout + ", inactive_app_timeout=" + this.inactiveAppTimeout + ", start_delay=" + this.startDelay + ", ul_max_bytes=" + this.ulMaxBytes + ", start_timeout=" + this.startTimeout + ", start_threshold=" + this.startThreshold + ", stop_timeout=" + this.stopTimeout + ", dl_reference_ip_tp=" + this.dlReferenceIpTp + ", dl_reference_host_tp=" + this.dlReferenceHostTp + ", ul_reference_ip_tp=" + this.ulReferenceIpTp + ", ul_reference_host_tp=" + this.ulReferenceHostTp + ", dl_service_ip_tp=" + this.dlServiceIpTp + ", dl_service_host_tp=" + this.dlServiceHostTp + ", ul_service_ip_tp=" + this.ulServiceIpTp + ", ul_service_host_tp=" + this.ulServiceHostTp + ", disabled_technologies=" + this.disabledTechnologies + ", ul_websocket_url=null)";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BandwidthConfig2)) {
            return false;
        }
        BandwidthConfig2 bandwidth = (BandwidthConfig2) other;
        // Scalars are compared first, then each list through this object's list.equals. A null
        // list in this object throws NullPointerException.
        if (this.activeAppTimeout != bandwidth.activeAppTimeout || this.inactiveAppTimeout != bandwidth.inactiveAppTimeout || this.startDelay != bandwidth.startDelay || this.ulMaxBytes != bandwidth.ulMaxBytes || this.startTimeout != bandwidth.startTimeout || this.startThreshold != bandwidth.startThreshold || this.stopTimeout != bandwidth.stopTimeout || !this.dlReferenceIpTp.equals(bandwidth.dlReferenceIpTp) || !this.dlReferenceHostTp.equals(bandwidth.dlReferenceHostTp) || !this.ulReferenceIpTp.equals(bandwidth.ulReferenceIpTp) || !this.ulReferenceHostTp.equals(bandwidth.ulReferenceHostTp) || !this.dlServiceIpTp.equals(bandwidth.dlServiceIpTp) || !this.dlServiceHostTp.equals(bandwidth.dlServiceHostTp) || !this.ulServiceIpTp.equals(bandwidth.ulServiceIpTp) || !this.ulServiceHostTp.equals(bandwidth.ulServiceHostTp) || !this.disabledTechnologies.equals(bandwidth.disabledTechnologies)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The two longs start a 31-multiplier chain. For example, active=1 and inactive=2 give (2
        // + 1*31)*31 = 1023.
        int hashLong = ((Long.hashCode(this.inactiveAppTimeout) + (Long.hashCode(this.activeAppTimeout) * 31)) * 31);
        // Each int field is folded into the running hash by hashCombine with factor 31, in the
        // order startDelay, ulMaxBytes, startTimeout, startThreshold, then stopTimeout.
        int hashStartDelay = DataClassHelpers.hashCombine(this.startDelay, hashLong, 31);
        int hashUlMaxBytes = DataClassHelpers.hashCombine(this.ulMaxBytes, hashStartDelay, 31);
        int hashStartTimeout = DataClassHelpers.hashCombine(this.startTimeout, hashUlMaxBytes, 31);
        int hashStartThreshold = DataClassHelpers.hashCombine(this.startThreshold, hashStartTimeout, 31);
        // Each list then applies (list.hashCode() + previous) * 31, from dlReferenceIpTp out to
        // disabledTechnologies. The result ends with a multiply by 31, and changing the order
        // changes the value.
        return ((this.disabledTechnologies.hashCode() + (((this.ulServiceHostTp.hashCode() + (((this.ulServiceIpTp.hashCode() + (((this.dlServiceHostTp.hashCode() + (((this.dlServiceIpTp.hashCode() + (((this.ulReferenceHostTp.hashCode() + (((this.ulReferenceIpTp.hashCode() + (((this.dlReferenceHostTp.hashCode() + (((this.dlReferenceIpTp.hashCode() + (DataClassHelpers.hashCombine(this.stopTimeout, hashStartThreshold, 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31);
    }
}
