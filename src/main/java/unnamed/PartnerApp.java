/*
 * Describes a partner app by its map of store identifiers. PARTNER_APPS lists a single such app
 * with a one-entry map. Equality and hashing use only storeIds, while toString also prints a fixed
 * scheme and package name that are not held in any field. As a result, two PartnerApps with equal
 * maps are equal.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class PartnerApp {
    public static final List PARTNER_APPS = ArrayUtils.listOf(
            new PartnerApp(MapUtils2.singletonMap(
                    new EventParam(StoreType.RUSTORE, "one.premier.rustoretv")
            ))
    );

    public final Map storeIds;

    public PartnerApp(Map storeIds) {
        this.storeIds = storeIds;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PartnerApp)) return false;
        return this.storeIds.equals(((PartnerApp) other).storeIds);
    }

    public final int hashCode() {
        return 356701031 + this.storeIds.hashCode();
    }

    public final String toString() {
        return "PartnerApp(scheme=one.premier, packageName=gpm.tnt_premier, storeIds=" + this.storeIds + ")";
    }
}
