/*
 * Parses a duration string starting with 'P' into a Dispatchers2 value, or returns null when it
 * cannot.
 */
package com.misavel.prevention;

import unnamed.Dispatchers2;
import unnamed.FailureResult;
import unnamed.IntParser;
import unnamed.ObjectPolicy;
import unnamed.StringUtils;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class DurationParser implements Resolver2 {
    @Override
    public Dispatchers2 resolve(String str) {
        Object t;
        str.getClass();
        Dispatchers2 dispatchers2 = null;
        // Strings shorter than three characters or not starting with 'P' give null, for example
        // "PW".
        if (str.length() >= 3 && StringUtils.first(str) == 'P') {
            if (StringUtils.last(str) == 'W') {
                // "P<n>W": a number of weeks, converted to days
                Long weeks = IntParser.toLongOrNull(str.substring(1, str.length() - 1));
                // A non-numeric week count, such as "PxW", falls through to null; "P2W" gives 7
                // times 2 days, that is 14 days.
                if (weeks != null) {
                    long longValue = weeks.longValue();
                    return new Dispatchers2(Dispatchers2.times(7, DurationKt.toDuration(longValue, DurationUnit.DAYS)));
                }
            } else {
                try {
                    // Any other 'P' string goes to ObjectPolicy.parseDuration, and a thrown error
                    // becomes null instead of propagating.
                    t = new Dispatchers2(ObjectPolicy.parseDuration(str));
                } catch (Throwable th) {
                    t = new FailureResult(th);
                }
                if (!(t instanceof FailureResult)) {
                    dispatchers2 = (Dispatchers2) t;
                }
                return dispatchers2;
            }
        }
        return null;
    }
}
