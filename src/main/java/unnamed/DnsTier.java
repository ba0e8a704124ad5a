/*
 * Resolves host names as one of two DNS tiers, picked by the kind byte. The cache tier reads a
 * host's addresses from a shared HostCache and keeps only those that accept a TCP connect. Its
 * dispatch writes results back into that cache with a size cap. The other tier forwards every call
 * to a wrapped NamedSource, except that an action can make a lookup fail on purpose.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.renritec.player.core.network.dns.tiers.NoSuitableIpInCacheFailure;
import ru.renritec.player.core.network.dns.tiers.SimulatedDnsFailure;

public final class DnsTier implements NamedSource {

    /**
     * Kind 0 is the cache tier; every switch sends any other value, set to 1 by the NamedSource
     * constructor, to the delegating branch.
     */
    public final byte kind;
    public final Object source;
    public final Object config;

    public DnsTier(NamedSource source, NoArgAction noArgAction) {
        kind = 1;
        // Fails with NullPointerException at construction if source is null.
        source.getClass();
        this.source = source;
        this.config = noArgAction;
    }

    @Override
    public final DnsResult lookup(String host) {
        byte kind = this.kind;
        host.getClass();
        NamedSource nss;

        switch (kind) {
            case 0:
                HostCache hc = (HostCache) this.source;
                List list;
                // Reads under the HostCache monitor, which dispatch also holds while it changes
                // entries.
                synchronized (hc) {
                    list = (List) hc.entries.get(host);
                }
                // An unknown host becomes an empty list, so nothing is probed and the failure
                // result is returned.
                if (list == null) {
                    list = EmptyListHolder.INSTANCE;
                }
                Iterable<InetAddress> addrs = (Iterable<InetAddress>) list;
                ValueHolder8 holderTimeout = (ValueHolder8) this.config;

                // Keep only cached addresses that accept a TCP connection on 443 or 80
                ArrayList reachable = new ArrayList();
                for (Object addr : addrs) {
                    InetAddress inetAddr = (InetAddress) addr;
                    inetAddr.getClass();

                    // The first port that connects adds the address and breaks, so each address
                    // appears at most once and 80 is tried only after 443 fails.
                    for (int port : new int[]{443, 80}) {
                        IOException error = null;
                        Socket socket;
                        try {
                            socket = new Socket();
                        } catch (IOException e) {
                            error = e;
                            continue;
                        }

                        try {
                            socket.connect(new InetSocketAddress(inetAddr, port), (int) Dispatchers2.clampTimeout(holderTimeout.value));
                        } catch (Throwable t) {
                            // A failed connect closes the socket with the throwable attached;
                            // IOExceptions such as refused or timed-out connects move on to the
                            // next port, while other throwables leave lookup.
                            try {
                                throw t;
                            } catch (Throwable outer) {
                                try {
                                    CloseablesKt.closeFinally(socket, t);
                                    throw outer;
                                } catch (IOException e) {
                                    error = e;
                                    continue;
                                }
                            }
                        }

                        // A failure to close counts as this port failing.
                        try {
                            socket.close();
                        } catch (IOException e) {
                            error = e;
                            continue;
                        }

                        reachable.add(inetAddr);
                        break;
                    }
                }

                if (reachable.isEmpty()) {
                    return new DnsFailure(new NoSuitableIpInCacheFailure("No healthy IP addresses found in cache for hostname '" + host + "' (cached count: " + list.size() + ")"));
                } else {
                    return new ResolvedIps(reachable);
                }

            default:
                Object holder = this.config;
                // The action runs on every lookup; true returns a SIMULATED_FAIL result naming the
                // wrapped source, false delegates to it.
                boolean simulate = (Boolean) ((NoArgAction) holder).invoke();
                nss = (NamedSource) this.source;
                return simulate ? new DnsFailure(new SimulatedDnsFailure(nss.getName()), FetchStatus.SIMULATED_FAIL) : nss.lookup(host);
        }
    }

    @Override
    public final void dispatch(String host, List list) {
        switch (this.kind) {
            case 0:
                host.getClass();
                list.getClass();
                HostCache hc2 = (HostCache) this.source;
                synchronized (hc2) {
                    hc2.entries.put(host, CollectionUtils.toList((Iterable) list));
                    // Evict the oldest entry once the cache grows past 32 hosts
                    if (hc2.entries.size() > 32) {
                        // Removes the first key in iteration order; each put adds at most one key,
                        // so one removal brings 33 entries back to 32.
                        LinkedHashMap m = hc2.entries;
                        Set k = m.keySet();
                        k.getClass();
                        m.remove(CollectionUtils.first((Iterable) k));
                    }
                }
                return;

            default:
                host.getClass();
                list.getClass();
                Object nss = this.source;
                ((NamedSource) nss).dispatch(host, list);
        }
    }

    @Override
    public final DnsResolutionMode getSettings() {
        switch (this.kind) {
            case 0:
                return DnsResolutionMode.CACHE;
            default:
                return ((NamedSource) this.source).getSettings();
        }
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return "cache";
            default:
                return ((NamedSource) this.source).getName();
        }
    }

    /**
     * Cache-tier constructor: the holder's value, passed through Dispatchers2.clampTimeout,
     * becomes each probe's connect timeout.
     */
    public DnsTier(HostCache source, ValueHolder8 config) {
        this.kind = 0;
        this.source = source;
        this.config = config;
    }
}
