/*
 * Runs ping tests in the background and reports their round-trip time and packet loss. startTests
 * and dispatchTests read the shared TestConfig.current and use its flag bits to choose targets:
 * DNS servers from getDnsServers, configured reference hosts, or the given host. They pass each
 * target to scheduleTest, which queues a task on the shared executor. That task checks the name,
 * runs the system ping through runPing, parses the output with parsePingOutput and sends two codes
 * through VigoGlobals.vigo. Each stage swallows its own failures, so a failed test is skipped
 * without a report.
 */
package vigo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VigoTransportTest {
    /**
     * Because the queue is unbounded it never fills, so the pool does not grow past its 15 core
     * threads and extra tests wait in the queue.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(15, 20, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public enum TestType {
        PLAYBACK_TEST,
        API_TEST
    }

    /**
     * packetLoss is a percentage and avgRtt is the average round trip in whole milliseconds, with
     * the fraction dropped.
     */
    public static final class PingResult {
        public int packetLoss, avgRtt;
    }

    /**
     * For output ending in "0% packet loss ... rtt min/avg/max/mdev = 10.1/12.7/15.3/1.2 ms", the
     * second group gives 0 and the third gives 12.7, which becomes 12. When every packet is lost
     * there is no rtt line, so the pattern fails and the defaults of 100 and 0 are returned.
     */
    public static PingResult parsePingOutput(String str) {
        int packetLoss = 100;
        int avgRtt = 0;
        try {
            // Extracts the host address, the packet loss percentage and the average rtt
            // from the statistics block of the ping output.
            Pattern p = Pattern.compile("^PING\\b[^(]*\\(([^)]*)\\).*?(\\d+%)\\spacket\\sloss.*?=\\s[^\\/]*\\/([^\\/]*)\\/[^\\/]*\\/", Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE);

            Matcher m = p.matcher(str);
            // If find fails, the group call below throws IllegalStateException, and the catch then
            // keeps the defaults.
            m.find();
            String hostip = m.group(1);
            packetLoss = Integer.parseInt(m.group(2).replace("%", ""));
            avgRtt = (int) Float.parseFloat(m.group(3));
        } catch (IllegalStateException | NullPointerException e) {
            // Unparsable output keeps the defaults
        }
        PingResult result = new PingResult();
        result.packetLoss = packetLoss;
        result.avgRtt = avgRtt;
        return result;
    }

    /**
     * -W 1 waits at most one second for each reply and -c sets how many packets are sent. The
     * whole standard output is read until end of stream and returned as one string, or null if the
     * process could not be started or read.
     */
    public static String runPing(int count, String hostip) {
        String result = null;
        try {
            Process p = Runtime.getRuntime().exec("" + "/system/bin/ping" + " -W 1 -c " + count + " " + hostip);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            char[] buf = new char[4096];
            int n = 0;
            StringBuffer sb = new StringBuffer();
            while ((n = in.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            in.close();
            String output = sb.toString();
            result = output;
        } catch (IOException e) {
            // Ping could not be started or read
        }
        return result;
    }

    /**
     * Below API 26 the net.dns1 to net.dns4 system properties are read through reflection. If that
     * gives nothing, the DNS servers of connected networks are collected, and if that is empty too
     * the shared default list is returned, so the caller always gets the default list instead of
     * an empty result.
     */
    public static String[] getDnsServers(Context context) {
        String[] systemServers = null;
        if(Build.VERSION.SDK_INT < 26){
            try {
                java.util.ArrayList<String> _systemDns = new java.util.ArrayList<String>();
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method method = SystemProperties.getMethod("get", new Class[] { String.class });
                final String[] netdns = { "net.dns1", "net.dns2", "net.dns3", "net.dns4" };
                for (String prop : netdns) {
                    String value = (String) method.invoke(null, prop);
                    if (value != null && (value.matches("^\\d+(\\.\\d+){3}$") || value.matches("^[0-9a-f]+(:[0-9a-f]*)+:[0-9a-f]+$"))) {
                        if (!_systemDns.contains(value)) {
                            _systemDns.add(value);
                        }
                    }
                }
                if (!_systemDns.isEmpty()) {
                    systemServers = _systemDns.toArray(new String[_systemDns.size()]);
                }
            } catch (Exception ex) {
                systemServers = null;
            }
        }
        if (systemServers == null || systemServers.length <= 0){
            try {
                // Servers of networks with a default route are preferred over the others
                java.util.ArrayList<String> dnd = new java.util.ArrayList<String>();
                java.util.ArrayList<String> dnt = new java.util.ArrayList<String>();
                ConnectivityManager _connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (_connManager != null) {
                    for (Network network : _connManager.getAllNetworks()) {
                        // Any exception inside this loop reaches the outer catch, which discards
                        // every server collected so far.
                        if (_connManager.getNetworkInfo(network).isConnected()) {
                            LinkProperties lp = _connManager.getLinkProperties(network);
                            List<InetAddress> dnsl = lp.getDnsServers();
                            boolean d = false;
                            // A network counts as preferred if any of its routes is a default
                            // route.
                            for (RouteInfo r : lp.getRoutes()) {
                                if (r.isDefaultRoute()) {
                                    d = true;
                                    break;
                                }
                            }
                            for (InetAddress dns : dnsl) {
                                if (d) {
                                    dnd.add(dns.getHostAddress());
                                } else {
                                    dnt.add(dns.getHostAddress());
                                }
                            }
                        }
                    }
                }
                // Servers from networks without a default route are used only when no preferred
                // network had any.
                if (dnd.isEmpty()) {
                    dnd.addAll(dnt);
                }
                if (!dnd.isEmpty()) {
                    systemServers = dnd.toArray(new String[dnd.size()]);
                }
            } catch (Exception ex) {
                // Falls back to the default servers below
            }
        }
        if (systemServers != null && systemServers.length > 0) {
            return systemServers;
        }
        return PromoController.defaultDnsServers;
    }

    public static boolean isValidHostname(String hostname) {
        return hostname.length() <= 255 && hostname.contains(".") && Pattern.compile("^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$").matcher(hostname).find();
    }

    /**
     * Every call adds one task to the executor and returns at once. Both reports use the host
     * string as it was given.
     */
    public static void scheduleTest(int count, final String host, final VigoDnsResolver.TestingPoint point, final TestType type){
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // An invalid name ends the task silently, with no report.
                    if(!isValidHostname(host)){
                        return;
                    }

                    String pinged = runPing(count, host);
                    if (pinged == null) {
                        return;
                    }

                    final PingResult result = parsePingOutput(pinged);

                    boolean unreachable = false;
                    // The parse defaults leave avgRtt at 0, which marks the target as unreachable.
                    // A real average under 1 ms, such as 0.4, is also cut to 0 and counted as
                    // unreachable.
                    if (result.avgRtt == 0) {
                        unreachable = true;
                    }
                    boolean firstMetric = unreachable;
                    final int firstCode, secondCode;
                    // First code reports the rtt (distinct code when unreachable), second the packet loss
                    switch (point){
                        case HOST:
                            firstCode = (firstMetric ? 106 : 114);
                            secondCode = 110;
                            break;
                        case REFERENCE:
                            firstCode = (firstMetric ? 107 : 115);
                            secondCode = 111;
                            break;
                        case DNS:
                            firstCode = (firstMetric ? 109 : 117);
                            secondCode = 112;
                            break;
                        case REFERENCE_DNS:
                            firstCode = (firstMetric ? 108 : 116);
                            secondCode = 113;
                            break;
                        // Any other testing point sends no report.
                        default: return;
                    }

                    // The global is read and checked separately before each report, so one report
                    // can be sent without the other if it changes between the reads.
                    Vigo vigo = VigoGlobals.vigo;
                    if(vigo != null){
                        vigo.report(type, (byte)firstCode, result.avgRtt, host, new byte[0]);
                    }
                    Vigo secondVigo = VigoGlobals.vigo;
                    if(secondVigo != null){
                        secondVigo.report(type, (byte)secondCode, result.packetLoss, host, new byte[0]);
                    }
                } catch (Exception e) {
                    // Test is skipped on failure
                }
            }
        });
    }

    /**
     * Does nothing when there is no config or no flag bit is set.
     */
    public static void startTests(final String ip){
        final TestConfig config = TestConfig.current;
        if(config == null || config.flags == 0) {
            return;
        }

        final String[] defServs = getDnsServers(VigoGlobals.context);
        try {
            // Under the DNS flag, each server is pinged and also used to resolve the given ip and
            // every reference server. The final argument is false for system DNS servers and true
            // for the configured reference DNS hosts.
            if ((config.flags & VigoDnsResolver.TestingPoint.DNS.id) != 0) {
                for (String dns : defServs) {
                    scheduleTest(config.pingCount, dns, VigoDnsResolver.TestingPoint.DNS, TestType.API_TEST);
                    VigoDnsResolver.testDnsAsync(ip, dns, VigoDnsResolver.TestingPoint.HOST, TestType.API_TEST, false);
                    for (String server : config.referenceServers) {
                        VigoDnsResolver.testDnsAsync(server, dns, VigoDnsResolver.TestingPoint.REFERENCE, TestType.API_TEST, false);
                    }
                }

                for (String dns : config.referenceDnsHosts) {
                    scheduleTest(config.pingCount, dns, VigoDnsResolver.TestingPoint.REFERENCE_DNS, TestType.API_TEST);
                    VigoDnsResolver.testDnsAsync(ip, dns, VigoDnsResolver.TestingPoint.HOST, TestType.API_TEST, true);
                    for (String server : config.referenceServers) {
                        VigoDnsResolver.testDnsAsync(server, dns, VigoDnsResolver.TestingPoint.REFERENCE, TestType.API_TEST, true);
                    }
                }
            }

            if ((config.flags & VigoDnsResolver.TestingPoint.HOST.id) != 0) {
                // The outer task only queues the real ping task, so the ping waits in the executor
                // queue twice.
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        scheduleTest(config.pingCount, ip, VigoDnsResolver.TestingPoint.HOST, TestType.API_TEST);
                    }
                });
            }

            if ((config.flags & VigoDnsResolver.TestingPoint.REFERENCE.id) != 0){
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        for (String server : config.referenceHosts) {
                            scheduleTest(config.pingCount, server, VigoDnsResolver.TestingPoint.REFERENCE, TestType.API_TEST);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Tests queued before the exception keep running.
            return;
        }
    }

    /**
     * Unlike startTests, this targets host names and takes the test type from the caller. The host
     * and reference pings run only when the type is not API_TEST.
     */
    public static void dispatchTests(final String host, final Context context, final TestType testType){
        final TestConfig config = TestConfig.current;
        if(config == null)
            return;

        if((config.flags & VigoDnsResolver.TestingPoint.DNS.id) != 0) {
            for (String dns : getDnsServers(context)) {
                // IPv6 servers are skipped here, and scheduleTest would also drop them because of
                // the colon check.
                if(!dns.contains(":")) {
                    scheduleTest(config.pingCount, dns, VigoDnsResolver.TestingPoint.DNS, testType);
                }
            }

            for (String dns : config.referenceDnsHosts) {
                scheduleTest(config.pingCount, dns, VigoDnsResolver.TestingPoint.REFERENCE_DNS, testType);
            }
        }

        if((config.flags & VigoDnsResolver.TestingPoint.HOST.id) != 0 && host != null && testType != TestType.API_TEST) {
            try {
                if (isValidHostname(host)) {
                    // Only the first IPv4 address of the host is pinged
                    for (InetAddress addr : InetAddress.getAllByName(host)) {
                        if (addr instanceof Inet4Address) {
                            scheduleTest(config.pingCount, addr.getHostAddress(), VigoDnsResolver.TestingPoint.HOST, testType);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Host could not be resolved
            }
        }

        if((config.flags & VigoDnsResolver.TestingPoint.REFERENCE.id) != 0 && testType != TestType.API_TEST){
            // The same reference host list that startTests uses is pinged with the caller's test
            // type.
            for (String server : config.referenceHosts) {
                scheduleTest(config.pingCount, server, VigoDnsResolver.TestingPoint.REFERENCE, testType);
            }
        }
    }
}
