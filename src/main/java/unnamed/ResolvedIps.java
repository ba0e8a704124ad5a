/*
 * Wraps a list of addresses as a settings value whose equality, hash and text all come from that
 * list.
 */
package unnamed;

import java.util.List;

public final class ResolvedIps implements SettingValue {
    public final List addresses;

    public ResolvedIps(List list) {
        this.addresses = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ResolvedIps) {
                ResolvedIps that = (ResolvedIps) obj;
                if (Objects2.areEqual(this.addresses, that.addresses)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares the same list; a null list throws here.
        int h = this.addresses.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // For a list that prints as [a, b], this yields Resolved(ip=[a, b]).
        return "Resolved(ip=" + this.addresses + ")";
    }
}
