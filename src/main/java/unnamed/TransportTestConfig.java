/*
 * Immutable configuration for a transport test, holding the test id, timing values, two trigger
 * states, nested sub-configs and the server list. Every field is set once in the constructor.
 * equals, hashCode and toString all cover every field in the same order. hashCode treats only
 * videoUx and serversLocationConfig as possibly null and dereferences every other reference
 * directly.
 */
package unnamed;

import java.util.ArrayList;

public final class TransportTestConfig {
    public static final Object LOCK = new Object();
    public final boolean autoLaunch;
    public final Long autoLaunchInterval;
    public final long autoLaunchLifetime;

    public final BandwidthConfig bandwidth;
    public final long sessionInactiveLifetime;
    public final HeartbeatConfig heartbeat;
    public final VpnState activeTrigger;
    public final DnsConfig dns;

    public final VpnState inactiveTrigger;

    public final ApiConfig ping;
    public final VideoUxConfig videoUx;
    public final TestServerSelectionConfig serversLocationConfig;

    /**
     * Raw ArrayList; equality and hashing follow its element-by-element, order-sensitive
     * comparison, so the same servers in another order make two configs unequal.
     */
    public final ArrayList servers;
    public final byte test;
    public final long ttl;

    /**
     * The mapping is positional: the first VpnState argument becomes activeTrigger, the second
     * becomes inactiveTrigger, and apiConfig is stored as ping. Swapping same-typed arguments
     * still compiles but changes the meaning.
     */
    public TransportTestConfig(byte test, long ttl, boolean autoLaunch, Long autoLaunchInterval, long autoLaunchLifetime, long sessionInactiveLifetime, HeartbeatConfig heartbeat, VpnState vpnState, VpnState vpnState2, DnsConfig dnsConfig, BandwidthConfig bandwidthConfig, ApiConfig apiConfig, VideoUxConfig videoUxConfig, ArrayList serverList, TestServerSelectionConfig testServerSelectionConfig) {
        this.test = test;
        this.ttl = ttl;
        this.autoLaunch = autoLaunch;
        this.autoLaunchInterval = autoLaunchInterval;
        this.autoLaunchLifetime = autoLaunchLifetime;
        this.sessionInactiveLifetime = sessionInactiveLifetime;
        this.heartbeat = heartbeat;
        this.activeTrigger = vpnState;
        this.inactiveTrigger = vpnState2;
        this.dns = dnsConfig;
        this.bandwidth = bandwidthConfig;
        this.ping = apiConfig;
        this.videoUx = videoUxConfig;
        this.servers = serverList;
        this.serversLocationConfig = testServerSelectionConfig;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity and type checks come first, then the primitive fields, and only after those the
        // nested objects, so a mismatch in a cheap field returns before any nested equals runs.
        if (this == other) return true;
        if (!(other instanceof TransportTestConfig)) return false;
        TransportTestConfig that = (TransportTestConfig) other;
        if (this.test != that.test) return false;
        if (this.ttl != that.ttl) return false;
        if (this.autoLaunch != that.autoLaunch) return false;
        if (!this.autoLaunchInterval.equals(that.autoLaunchInterval)) return false;
        if (this.autoLaunchLifetime != that.autoLaunchLifetime) return false;
        if (this.sessionInactiveLifetime != that.sessionInactiveLifetime) return false;
        if (!this.heartbeat.equals(that.heartbeat)) return false;
        if (!this.activeTrigger.equals(that.activeTrigger)) return false;
        if (!this.inactiveTrigger.equals(that.inactiveTrigger)) return false;
        if (!this.dns.equals(that.dns)) return false;
        if (!this.bandwidth.equals(that.bandwidth)) return false;
        if (!this.ping.equals(that.ping)) return false;
        if (!Objects2.areEqual(this.videoUx, that.videoUx)) return false;
        if (!this.servers.equals(that.servers)) return false;
        return Objects2.areEqual(this.serversLocationConfig, that.serversLocationConfig);
    }

    @Override
    public final int hashCode() {
        // Running fold with multiplier 31: each step adds one field's hash to the accumulator and
        // multiplies by 31, in the same field order as equals. The final field is added without a
        // multiplication. The long and boolean fields go through HashUtils helpers that take the
        // accumulator and 31.
        int hash0 = Byte.hashCode(this.test) * 31;
        int hash1 = HashUtils.hashWithBoolean(HashUtils.hashWithLong(hash0, 31, this.ttl), 31, this.autoLaunch);
        int hash2 = (this.autoLaunchInterval.hashCode() + hash1) * 31;
        int hash3 = HashUtils.hashWithLong(hash2, 31, this.autoLaunchLifetime);
        int hash4 = HashUtils.hashWithLong(hash3, 31, this.sessionInactiveLifetime);
        int hash5 = (this.heartbeat.hashCode() + hash4) * 31;
        int hash6 = (this.activeTrigger.hashCode() + hash5) * 31;
        int hash7 = (this.inactiveTrigger.hashCode() + hash6) * 31;
        int hash8 = (this.dns.hashCode() + hash7) * 31;
        int hash9 = (this.bandwidth.hashCode() + hash8) * 31;
        int hash10 = (this.ping.hashCode() + hash9) * 31;
        VideoUxConfig videoUxConfig = this.videoUx;
        // A null videoUx contributes 0 instead of throwing, and serversLocationConfig is handled
        // the same way below.
        int hash11 = (hash10 + (videoUxConfig == null ? 0 : videoUxConfig.hashCode())) * 31;
        int hash12 = (this.servers.hashCode() + hash11) * 31;
        TestServerSelectionConfig serversLocationConfig = this.serversLocationConfig;
        int hashCode = hash12 + (serversLocationConfig != null ? serversLocationConfig.hashCode() : 0);
        return hashCode;
    }

    @Override
    public final String toString() {
        // Keys are written in snake_case rather than as the field names, and the test byte is cast
        // to int so it prints as a decimal number.
        return "VigoTransportTestConfig(test=" + (int) this.test + ", ttl=" + this.ttl + ", auto_launch=" + this.autoLaunch
                + ", auto_launch_interval=" + this.autoLaunchInterval + ", auto_launch_lifetime=" + this.autoLaunchLifetime
                + ", session_inactive_lifetime=" + this.sessionInactiveLifetime + ", heartbeat=" + this.heartbeat
                + ", active_trigger=" + this.activeTrigger + ", inactive_trigger=" + this.inactiveTrigger
                + ", dns=" + this.dns + ", bandwidth=" + this.bandwidth + ", ping=" + this.ping
                + ", videoUx=" + this.videoUx + ", servers=" + this.servers
                + ", serversLocationConfig=" + this.serversLocationConfig + ")";
    }
}
