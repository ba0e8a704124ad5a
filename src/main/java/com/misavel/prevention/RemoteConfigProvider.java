/*
 * Supplies a fixed Config built in code. Each time span is written as ISO-8601 duration text and
 * turned into a long by parseDuration through the DurationSource. These values go with addresses,
 * flags, counts and encoded strings into one long positional Config constructor call. Every call
 * to getResult builds a fresh Config and parses every text again. Text the DurationSource cannot
 * resolve is logged as a warning and becomes 0, so that setting ends up zero instead of raising an
 * error.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

import unnamed.Dispatchers2;
import unnamed.ObjectPolicy;
import unnamed.StringBuildersKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class RemoteConfigProvider implements ResultProvider {

    @NotNull
    public final DurationSource settings;

    public RemoteConfigProvider(@NotNull DurationSource settings) {
        this.settings = settings;
    }

    @NotNull
    @Override
    public Config getResult() {
        // P1D is one day, P7D seven days, P3D three days, PT2M two minutes and PT30S thirty
        // seconds. The locals are passed in Config's argument order, so swapping two of these
        // lines changes which setting receives which span.
        long duration1 = parseDuration("P1D");
        long duration2 = parseDuration("P7D");
        long duration3 = parseDuration("P7D");
        long duration4 = parseDuration("P3D");
        long duration5 = parseDuration("PT2M");
        long duration6 = parseDuration("PT30S");
        long duration7 = parseDuration("PT30M");
        long duration8 = parseDuration("PT30S");
        long duration9 = parseDuration("P14D");
        long duration10 = parseDuration("P14D");
        long duration11 = parseDuration("PT5M");
        long duration12 = parseDuration("PT5M");
        long duration13 = parseDuration("PT2M");
        long duration14 = parseDuration("PT2M");
        long duration15 = parseDuration("PT10S");
        long duration16 = parseDuration("PT2S");
        long duration17 = parseDuration("PT5S");
        long duration18 = parseDuration("P3D");
        long duration19 = parseDuration("P30D");
        ObjectPolicy objectPolicy = Dispatchers2.policy;
        // Zero is built directly instead of being parsed, so it does not depend on the
        // DurationSource.
        long zeroDuration = DurationKt.toDuration(0, DurationUnit.MILLISECONDS);
        // All arguments are positional, and many of them are neighbouring booleans or small
        // counts, so any change must be checked against Config's parameter list one by one. Near
        // the end, duration8 comes after the count 3, and duration11 through duration17 are mixed
        // in with flags and counts.
        return new Config("https://collector.example/zwjsqd", "https://collector.example/oixlaz",
                "https://collector.example/stat", "https://collector.example/config/v1",
                "YOUR_CUSTOMER_ID", duration1, duration2, duration3, duration4, duration5, duration6, duration7, false, true, true, true, true, true, true, true, true, true, true,
                false, false, false, false, false, false, false, 3, duration8,
                "QUNUT1JfVU5DQVVHSFRfRVhDRVBUSU9OLEFDVE9SX1VOSEFORExFRF9NRVNTQUdFLE5PX0RBVEFfRk9SX0VYRUNfU0VTU0lPTl9JRCxTRU5EX1BBQ0tFVA==",
                true, true, true, 2000, false, false, false, false, false, false, false, 100, 100, duration9, 100, duration10, "",
                "KD9pKS4qKHNreXBlfG1zc2t5cGV8c2FuZFwuYWlyZHJvaWR8bWljcm9zb2Z0XC5yZGNcLmFuZHJvaWR8Y2hyb21lcmVtb3RlZGVza3RvcHxyZWxtdGVjaFwucmVtb3RlKHBhaWQpP3xyZWFsdm5jXC52aWV3ZXJ8c3BsYXNodG9wXC4ocmVtb3RlfHN0cmVhbWVyfG0zNjApfHNhbmRcLmFpcm1pcnJvcnxsb2dtZWluXC4oZ290b3dlYmluYXJ8Z290b3RyYWluaW5nfGlnbml0aW9ucHJvfGpvaW5tZXxnb3RvY29ubmVjdCl8bmFub3N5c3RlbXNcLnN1cHJlbW98bW9uZWN0XC4odmlwKT9wb3J0YWJsZXx0ZWFtdmlld2VyfHpvb218ZGlzY29yZHx0ZWxlZ3JhbXxtaWNyb3NvZnRcLnRlYW1zfHdoYXRzYXBwfGJpbmFuY2V8YW55ZGVza3xhd2VzdW58XC5uc3BrXC5taXJwYXl8Y29tXC5jYXJyaWV6XC5mbHV0dGVyX2hiYnxjb21cLmFwcFwuaGlkZXJcLm1hc3RlclwuZHVhbFwuYXBwfGFwcGxpc3RvXC5hcHBjbG9uZXJcLnByZW1pdW18Y29tXC5jbG9uZWFwcFwucGFyYWxsZWxzcGFjZVwuZHVhbHNwYWNlfGNvbVwuZHVhbHNwYWNlXC5tdWx0aXNwYWNlXC5hbmRyb2lkfGNvbVwuZXhjZWxsaWFuY2VcLm11bHRpYWNjb3VudHxjb21cLmV4Y2VsbGlhbmNlXC5tdWx0aWFjY291bnRzfGNvbVwuaW5cLnBhcmFsbGVsXC5hY2NvdW50c3xjb21cLmxiZVwucGFyYWxsZWxcLmludGx8Y29tXC5sdWRhc2hpXC5kdWFsc3BhY2V8Y29tXC5sdWRhc2hpXC5zdXBlcmJvb3N0fGNvbVwucG9sZXN0YXJcLnN1cGVyXC5jbG9uZXxjb21cLnRyZW5kbWljcm9cLnRtYXN8ZG9cLm11bHRpcGxlXC5jbG9uZXJ8bXVsdGlcLnBhcmFsbGVsXC5kdWFsc3BhY2VcLmNsb25lcnxydVwueWFuZGV4XC50ZWxlbW9zdHxjb21cLnNhbmRcLmFpcmNhc3R8Z2V0c2NyZWVuXC5hZ2VudCkuKg",
                true, duration11, true, duration12, true, 1, duration13, true, 1, duration14, 10, duration15, duration16, duration17, "(?i).*?(down)", true, false, true,
                true, false, false, 10, duration18, duration19, false, false, false, false, false, false, zeroDuration, 0, null);
    }

    /**
     * Returns the raw long value of the resolved duration. When resolve gives null, the warning
     * names the accepted forms PnDTnHnMnS and PnW, and 0 is returned.
     */
    public final long parseDuration(String text) {
        Dispatchers2 parsed = this.settings.resolve(text);
        if (parsed != null) {
            return parsed.rawValue;
        }
        Logs.logWarning$default(this, StringBuildersKt.concat3("Could not parse '", text, "'. Expected format is 'PnDTnHnMnS' or 'PnW'."), null, null, 6, null);
        ObjectPolicy objectPolicy = Dispatchers2.policy;
        return 0L;
    }
}
