/*
 * Decides whether a quirk class is active: membership in the forced-enabled set wins, then the
 * forced-disabled set, then the caller's default.
 */
package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class QuirkSettings {
    public final Set<Class<?>> forceEnabledQuirks;
    public final Set<Class<?>> forceDisabledQuirks;

    public QuirkSettings() {
        // This constructor leaves both sets empty, so isEnabled returns the given default for
        // every class.
        Set<Class<?>> emptySet = Collections.emptySet();
        this.forceEnabledQuirks = emptySet;
        this.forceDisabledQuirks = emptySet;
    }

    public final boolean isEnabled(Class<?> cls, boolean z) {
        // Checked first, so a class in both sets counts as enabled.
        if (this.forceEnabledQuirks.contains(cls)) {
            return true;
        }
        if (this.forceDisabledQuirks.contains(cls)) {
            return false;
        }
        return z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof QuirkSettings)) {
            return false;
        }
        if (this != obj) {
            QuirkSettings quirkSettings = (QuirkSettings) obj;
            if (!Objects.equals(this.forceEnabledQuirks, quirkSettings.forceEnabledQuirks) || !Objects.equals(this.forceDisabledQuirks, quirkSettings.forceDisabledQuirks)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes a constant true together with both sets, matching the fixed
        // enabledWhenDeviceHasQuirk=true shown by toString.
        return Objects.hash(new Object[]{Boolean.TRUE, this.forceEnabledQuirks, this.forceDisabledQuirks});
    }

    @Override
    public final String toString() {
        return "QuirkSettings{enabledWhenDeviceHasQuirk=true, forceEnabledQuirks=" + this.forceEnabledQuirks + ", forceDisabledQuirks=" + this.forceDisabledQuirks + "}";
    }
}
