/*
 * Returns the stored CID, and generates and saves a new one when the stored value is empty.
 */
package unnamed

suspend fun AnalyticsCidProvider.cacheKey(): String {
    var string = DnsProbe.read(cidLazy.value as FlowValue, AnalyticsCidProvider.CID_KEY, "") as String
    if (string.length == 0) {
        val cyid = tva.b.g(10000000000L)
        ClockSource.shared
        // The new key is the tva.b.g(10000000000L) result followed by the epoch seconds, so 42 at
        // 1700000000 seconds gives "421700000000".
        string = "$cyid" + (System.currentTimeMillis() / 1000L)
        val fv = cidLazy.value as FlowValue
        DnsProbe.write(fv, AnalyticsCidProvider.CID_KEY, string)
    }
    return string
}
