/*
 * Passes the set, session holder and page-load tracker to AnalyticsTracker2 and keeps one extra
 * boolean, fixed at construction.
 */
package unnamed;

import java.util.Set;

public final class FlaggedSetTask extends AnalyticsTracker2 {
    public final boolean flag;

    public FlaggedSetTask(boolean z, Set set, SessionHolder sessionHolder, PageLoadTracker pageLoadTracker) {
        super(set, sessionHolder, pageLoadTracker);
        this.flag = z;
    }
}
