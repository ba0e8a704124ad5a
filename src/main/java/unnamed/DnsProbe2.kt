/*
 * Probes network reachability and reports what it finds. probeHosts runs availability checks and
 * reports each host by its outcome through ThreadPools.sharedState, then runs a test coroutine per
 * host and per IPv4 address while keeping a shared count of remaining tests. sendResults fetches
 * result entries and forwards each one, with the host of its URL, to ReporterRegistry.reporter.
 * The companion object finds the device's DNS servers, pings through the system ping binary, and
 * runNetworkTests starts probe jobs on ThreadPools.executorScope2 for each test type whose bit is
 * set in the looked-up config.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import com.velvinex.commontestlib.availability.HostAvailabilityResultMp
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.InetAddress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DnsProbe2 {
    suspend fun probeHosts(config: ApiConfig, testMode: TestMode) {
        val results = mutableListOf<HostAvailabilityResultMp>()
        // The count starts at 0, and the same delegate object goes to every test coroutine below,
        // so the count changed here is the one those coroutines receive.
        val leftTestAmountDelegate = IntegerValueListener(0, results)
        var leftTestAmount by leftTestAmountDelegate
        val hostChecker = HostChecker()
        // A timeout of zero or less means none was configured, so 5000 ms is used; for example 0
        // gives 5000 and 3000 stays 3000.
        val timeoutMs = if (config.timeout > 0L) config.timeout else 5000L
        val availabilityCheckingResults = hostChecker.check(config.availabilityHosts, timeoutMs)
        for (mp in availabilityCheckingResults) {
            // host without its scheme
            val hostText = mp.host.substringAfter("://")
            // Branches on the enum's position: 0 reports through reportWithRtt, 1 reports the host
            // as unavailable, and 2 reports it as available with an RTT.
            when (mp.availability.ordinal) {
                0 -> {
                    val reporter = ThreadPools.sharedState
                    // The RTT is the truncated mean of rttList; for example [20, 31] averages 25.5
                    // and is sent as 25. An empty list averages to NaN, which toInt turns into 0.
                    reporter?.reportWithRtt(reporter.reporterTag, 1, mp.rttList.average().toInt(), 0L, hostText)
                }
                1 -> {
                    ThreadPools.sharedState?.reportUnavailable(1, hostText)
                }
                2 -> {
                    ThreadPools.sharedState?.reportAvailableWithRtt(1, mp.rttList.average().toInt(), hostText)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Each coroutineScope suspends until that host's test and its children finish, so hosts
        // are tested one after another. A host whose test throws lowers the remaining count by
        // one.
        for (host in config.hosts) {
            try {
                coroutineScope(TestInfoCoroutine(leftTestAmountDelegate, results, testMode, config, host))
            } catch (e: Exception) {
                leftTestAmount -= 1
            }
        }
        // All IP addresses are counted up front; each one that fails to resolve or is not IPv4 is
        // then taken off again.
        leftTestAmount += config.ipAddresses.size
        for (host in config.ipAddresses) {
            try {
                val address = InetAddress.getByName(host)
                val ip = address.hostAddress
                // Only IPv4 addresses with text go on to the speed test; for example "::1"
                // resolves to an Inet6Address and only lowers the count.
                if (address is Inet4Address && ip != null) {
                    coroutineScope(SpeedTestCoroutine(leftTestAmountDelegate, results, testMode, config, ip))
                } else {
                    leftTestAmount -= 1
                }
            } catch (e: Exception) {
                leftTestAmount -= 1
            }
        }
    }

    /**
     * Converts the config, fetches results and reports each one as an API_TEST with an empty byte
     * array. Any Throwable is printed and swallowed, so callers never see a failure.
     */
    suspend fun sendResults(
        config: BandwidthConfig,
        enableIpv6: Boolean,
        probeReferenceIps: Boolean,
        speedupCommunity: Boolean,
        sendDetailedResults: Boolean,
        speedTestPreference: SearchObserver
    ) {
        try {
            val searchFetcher = SearchFetcher()
            val requestConfig = AppUtils3.convertParagraph(config)
            val results = searchFetcher.fetchResults(requestConfig, enableIpv6, speedupCommunity, probeReferenceIps, sendDetailedResults, speedTestPreference, null)
            val styledResults = results.map { AppUtils3.toStyledText(it) }
            // Results are reported only while sharedState is set, even though the reporter used is
            // ReporterRegistry.reporter.
            if (ThreadPools.sharedState != null) {
                for (runBlockingResult in styledResults) {
                    // A URL without a host is reported with an empty host.
                    val host = Uri.parse(runBlockingResult.url).host ?: ""
                    ReporterRegistry.reporter?.reportResult(TestMode.API_TEST, runBlockingResult.kind, host, ByteArray(0), runBlockingResult.count)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Returns DNS server addresses in three stages. System properties are tried before Android
         * O. On O and later, or when that finds nothing, the DNS servers of connected networks are
         * used. If both come up empty, ContextMenuColors.defaultDnsServers is returned. The result
         * may contain IPv6 text.
         */
        @Suppress("DEPRECATION")
        fun getDnsServers(context: Context?): Array<String> {
            var servers: Array<String>? = null

            // Reads net.dns1 to net.dns4 through reflection on the hidden SystemProperties class;
            // any reflection failure leaves servers null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    val getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                    val netIds = arrayOf("net.dns1", "net.dns2", "net.dns3", "net.dns4")
                    val list = mutableListOf<String>()
                    for (i in 0 until 4) {
                        val dns = getMethod.invoke(null, netIds[i]) as String?
                        if (dns != null && (dns.matches(Regex("^\\d+(\\.\\d+){3}$")) || dns.matches(Regex("^[0-9a-f]+(:[0-9a-f]*)+:[0-9a-f]+$")))) {
                            if (!list.contains(dns)) {
                                list.add(dns)
                            }
                        }
                    }
                    // An empty list becomes null so that the link-properties lookup below still
                    // runs.
                    servers = if (list.isNotEmpty()) list.toTypedArray() else null
                } catch (e: Exception) {
                    servers = null
                }
            }

            if (servers == null || servers.isEmpty()) {
                try {
                    val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val pingTestMode = mutableListOf<String>()    // list for default active dns servers
                    val testAmount = mutableListOf<String>()       // list for other dns servers
                    if (cm != null) {
                        // DNS servers from networks with a default route are preferred. Servers
                        // from other connected networks are used only if no default-route network
                        // supplied any. A null info or link properties throws inside the try,
                        // which leads to the default list.
                        for (network: Network in cm.allNetworks) {
                            if (cm.getNetworkInfo(network)!!.isConnected) {
                                val linkProperties = cm.getLinkProperties(network)!!
                                val dnsServers = linkProperties.dnsServers
                                val hasIpv6OrDefault = linkProperties.routes.any { it.isDefaultRoute }
                                if (hasIpv6OrDefault) {
                                    for (address in dnsServers) {
                                        val value = address.hostAddress
                                        pingTestMode.add(value)
                                    }
                                } else {
                                    for (address in dnsServers) {
                                        val value = address.hostAddress
                                        testAmount.add(value)
                                    }
                                }
                            }
                        }
                    }
                    if (pingTestMode.isEmpty()) {
                        pingTestMode.addAll(testAmount)
                    }
                    servers = if (pingTestMode.isNotEmpty()) pingTestMode.toTypedArray() else null
                } catch (e: Exception) {
                    servers = null
                }
                // This also covers an exception in the lookup above.
                if (servers == null || servers.isEmpty()) {
                    servers = ContextMenuColors.defaultDnsServers
                }
            }

            return servers
        }

        /**
         * Runs ping with a 0.2 s interval, a 1 s wait per reply and the given count. It reads
         * standard output in chunks of up to 4096 characters until read returns -1, then returns
         * the whole text, or null on an IOException. The exit status is not checked.
         */
        fun pingHost(count: Int, host: String?): String? {
            return try {
                // arguments passed one by one so the host cannot add options of its own
                val process = Runtime.getRuntime().exec(
                    arrayOf("/system/bin/ping", "-i", "0.2", "-W", "1", "-c", count.toString(), host.toString())
                )
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                val buffer = CharArray(4096)
                val output = StringBuffer()
                while (true) {
                    val n = reader.read(buffer)
                    if (n <= 0) break
                    output.append(buffer, 0, n)
                }
                reader.close()
                output.toString()
            } catch (e: IOException) {
                null
            }
        }

        /**
         * Starts the job and returns at once, without waiting for the probe.
         */
        fun launchProbe(testMode: TestMode, param: TestType, cmd: String, count: Int) {
            ThreadPools.executorScope2.launch(block = ViewTextGroup(count, param, testMode, cmd))
        }

        /**
         * Looks up a config by querySeparator and quietly does nothing if there is none. Each test
         * type runs when its id shares a set bit with the config's test value; for example, with
         * test 0b101 a type with id 0b100 runs and one with id 0b010 does not.
         */
        fun runNetworkTests(querySeparator: String, serviceName: String?, activity: Context?, testMode: TestMode) {
            val animator = ScreenRegistry.get2(querySeparator) ?: return
            try {
                val testSubjectCount = animator.ping
                val testReadyParameters = animator.test
                val dnsConfig = animator.dns
                val dnsPingCount = dnsConfig.pingCount
                if ((TestType.DNS_TEST.id and testReadyParameters.toInt()) != 0) {
                    for (dnsServer in getDnsServers(activity)) {
                        // IPv6 servers are skipped
                        if (!dnsServer.contains(":")) {
                            launchProbe(testMode, TestType.DNS_TEST, dnsServer, dnsPingCount)
                        }
                    }
                    for (referenceServer in dnsConfig.referenceDnsServers) {
                        launchProbe(testMode, TestType.REFERENCE_DNS, referenceServer, dnsPingCount)
                    }
                }
                // Pings the service host only outside API_TEST and only if the name is valid. The
                // first IPv4 address with a name is probed, and the loop then stops.
                if ((TestType.PING_TEST_OF_SERVICE_HOST.id and testReadyParameters.toInt()) != 0 && serviceName != null && testMode != TestMode.API_TEST) {
                    try {
                        if (ExecutorHolder.isValidHost(serviceName)) {
                            val allAddr = InetAddress.getAllByName(serviceName)
                            for (addr in allAddr) {
                                if (addr is Inet4Address) {
                                    val hostAddress = addr.hostName
                                    if (hostAddress != null) {
                                        launchProbe(testMode, TestType.PING_TEST_OF_SERVICE_HOST, hostAddress, testSubjectCount.pingCount)
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // the service host could not be resolved; it is not pinged
                    }
                }
                // Reference hosts are resolved one at a time. A host that fails to resolve throws
                // to the outer catch, so later hosts and every reference IP address are not
                // launched.
                if ((animator.test.toInt() and TestType.PING_TEST_OF_REFERENCE_HOST.id) != 0 && testMode != TestMode.API_TEST) {
                    val referenceConfig = animator.ping
                    for (referenceHost in referenceConfig.hosts) {
                        val hostAddress = InetAddress.getByName(referenceHost).hostName ?: continue
                        launchProbe(testMode, TestType.PING_TEST_OF_REFERENCE_HOST, hostAddress, referenceConfig.pingCount)
                    }
                    for (ipAddress in referenceConfig.ipAddresses) {
                        launchProbe(testMode, TestType.PING_TEST_OF_REFERENCE_HOST, ipAddress, referenceConfig.pingCount)
                    }
                }
            } catch (e: Throwable) {
                // Failures are printed only; probes already launched keep running.
                e.printStackTrace()
            }
        }
    }
}
